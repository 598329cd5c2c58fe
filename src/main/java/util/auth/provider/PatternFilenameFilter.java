package util.auth.provider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import util.auth.crypto.store.Requester;

/**
 * Requester is kept but never consulted.
 */
class PatternFilenameFilter implements FilenameFilter
{
	final Requester requester;

	final Pattern pattern;

	public PatternFilenameFilter( final Requester requester, final Pattern pattern )
	{
		this.requester = requester;
		this.pattern = pattern;
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept( final File store, final String name )
	{
		// The whole name must match, not just a part of it; the directory and requester play no
		// role in the result.
		return pattern.matcher( name ).matches();
	}
}
