package util.codec3;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamCodec {
	
	public int sizeOf(int x);
	
	public int writeBytes(byte[] from, int start, int maxread, OutputStream out) throws IOException;
	
	public int writeText(String text, OutputStream out) throws IOException;
	
	public int writeBlock(byte[] buffer, int start, int maxread, OutputStream out) throws IOException;
	
}
