package util.codec3;

public class Base64UrlTable extends Requester {
	
	public Base64UrlTable() {
		super();
		super.alphabet[super.alphabet.length-2] = '-';
		super.alphabet[super.alphabet.length-1] = '_';
		super.padding = '.';
		super.rebuildTables();
	}
	

}
