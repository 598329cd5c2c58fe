package util.crypto;

interface Lifecycle {
	void create();
	String describe();
	boolean isAuthenticatable();
}
