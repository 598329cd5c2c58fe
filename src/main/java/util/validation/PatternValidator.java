/*
 * Checks that an AuthNode's whole name matches a regular expression fixed at construction, and
 * otherwise throws PackedMessage naming the pattern. Message texts come from decode, which
 * transforms chars with the s0 key set in the static initializer while holding CharPermuter's
 * lock. Static counters decide by parity whether validate proceeds.
 */
package util.validation;

import android.graphics.Color;
import android.view.KeyEvent;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.labels.PackedMessage;
import util.auth3.AuthNode;
import util.auth.sync.CharPermuter;

public class PatternValidator implements Validator{

	// counters whose parity decides whether a call goes on or throws
	private static int state = 1, flag0 = 0, flag1 = 1, toggle;
	private static long s0;

	private final Pattern pattern;

	public PatternValidator(final String patternString){
		if(patternString==null){
			throw new IllegalArgumentException(decode("",1 - KeyEvent.getDeadChar(0, 0)).intern());
		}
		// The pattern is compiled once, so bad syntax throws PatternSyntaxException here and not
		// during validate.
		pattern = Pattern.compile(patternString);
	}

	@Override
	public void validate(final AuthNode node) throws PackedMessage{
		int step = state+77;
		toggle = step % 128;
		// With flag0 at 0 this gives 94 - 47 = 47, which is odd, so the call goes on; an even
		// value throws ArithmeticException.
		int check = ((flag0 ^ 47 | (flag0 & 47)) << 1) - ((flag0 | 47) & ~(flag0 & 47));
		flag1 = check % 128;
		if(check % 2 == 0){
			throw new ArithmeticException("/ by zero");
		}
		state = (toggle + 55) % 128;
		if(node==null){
			throw new IllegalArgumentException(decode("",Color.rgb(0, 0, 0) + 16777217).intern());
		}
		// matches() requires the entire name to match, not a substring, and a null name throws
		// NullPointerException.
		final Matcher matcher = pattern.matcher(node.getName());
		if(!matcher.matches()){
			throw new PackedMessage(node, String.format( Locale.getDefault(), decode("",1 - Color.green(0)).intern(), matcher.pattern().pattern()));
		}
		int after = ((flag1 | 59) << 1) - (flag1 ^ 59);
		flag0 = after % 128;
		if(after % 2 == 0){
			state = (toggle + 91) % 128;
		}
	}
	/**
	 * After permute, each char from index 4 onward is XORed with one of the first four chars
	 * (index mod 4) and with (index-4) times s0 narrowed to a char; those first four chars are
	 * left out of the result.
	 */
	private static String decode(String s0Param, int reqId){
		final char[] s0Input;
		if(s0Param!=null){
			s0Input = s0Param.toCharArray();
		}else{
			s0Input = null;
		}
		synchronized(CharPermuter.lock){
			final char[] buf = CharPermuter.permute(s0,s0Input,reqId);
			CharPermuter.index=4;
			while(CharPermuter.index<buf.length){
				CharPermuter.value = CharPermuter.index-4;
				buf[CharPermuter.index] = (char)(buf[CharPermuter.index] ^ buf[CharPermuter.index%4] ^ (CharPermuter.value * s0));
				CharPermuter.index++;
			}
			return new String(buf, 4, buf.length-4);
		}
	}
	public static void initKey(){
		s0 = 3955441547766843569L;
	}
	static{
		initKey();
		// With state at 1, toggle becomes 88 on class load.
		toggle = (state + 87) % 128;
	}
}
