package util.auth.crypto.store;

interface Lifecycle {
	void create();
}
