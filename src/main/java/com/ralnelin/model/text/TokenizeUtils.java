package com.ralnelin.model.text;

import java.util.ArrayList;

public class TokenizeUtils
{
	private TokenizeUtils()
	{
	}

	/**
	 * Splits on commas ignoring escaped commas and removes backslashes from
	 * escaped commas.
	 */
	public static String[] splitCommas(String s)
	{
		ArrayList<String> ary = new ArrayList<String>();

		int off = 0;
		int len = s.length();
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < len; ++i)
		{
			char ch = s.charAt(i);
			if (ch == ',')
			{
				ary.add(buf.toString());
				buf.setLength(0);
				off = i + 1;
				if (off < len)
				{
					char next = s.charAt(off);
					if (next == ' ')
					{
						++off;
						++i;
					}
				}
			}
			else if (ch == '\\')
			{
				if (i < len - 1)
				{
					char next = s.charAt(i + 1);
					if (next == ',' || next == '\\')
					{
						// escaped comma/backslash - chop out backslash and
						// parse comma/backslash
						buf.append(next);
						++i;
					}
					else
						// the backslash stands by itself - continue with the
						// next char
						buf.append('\\');
				}
				else
					// dangling backslash at the end of the text
					buf.append('\\');
			}
			// Don't trim whitespace
			else
				buf.append(ch);
		}
		if (off <= len)
			ary.add(buf.toString());

		return ary.toArray(new String[ary.size()]);
	}

	public static String[] splitNewlines(String s)
	{
		ArrayList<String> ary = new ArrayList<String>();

		int off = 0;
		int len = s.length();
		for (int i = 0; i < len; ++i)
		{
			char ch = s.charAt(i);
			// Support UNIX newlines
			if (ch == '\n')
			{
				ary.add(s.substring(off, i));
				off = i + 1;
			}
			// Support Mac OS newlines
			else if (ch == '\r')
			{
				ary.add(s.substring(off, i));
				off = i + 1;
				// Support DOS newlines
				if (off < len)
				{
					char next = s.charAt(off);
					if (next == '\n')
					{
						// skip newline
						++off;
						++i;
					}
				}
			}
		}
		if (off < len || len == 0)
			ary.add(s.substring(off));

		return ary.toArray(new String[ary.size()]);
	}

	public static int[] findCommasAndNewlines(String s, boolean commas,
			boolean newlines)
	{
		if (!commas && !newlines)
			return new int[0];

		int[] ary;
		int len = s.length();
		ary = new int[len * 3];
		int count = 0;
		for (int i = 0; i < len; ++i)
		{
			char ch = s.charAt(i);
			if (commas)
			{
				if (ch == ',')
				{
					ary[count++] = i;
					// comma
					int sz = 1;
					// space
					if (i + 1 < len && s.charAt(i + 1) == ' ')
					{
						++sz;
						++i;
					}
					ary[count++] = sz;
					ary[count++] = 0;
				}
				else if (ch == '\\')
				{
					if (i < len - 1)
					{
						char next = s.charAt(i + 1);
						if (next == ',' || next == '\\')
							++i;
					}
				}
			}
			if (newlines)
			{
				if (ch == '\n')
				{
					ary[count++] = i;
					ary[count++] = 1;
					ary[count++] = 1;
				}
				else if (ch == '\r')
				{
					ary[count++] = i;
					// line break
					int sz = 1;
					if (i < len - 1 && s.charAt(i + 1) == '\n')
					{
						++sz;
						++i;
					}
					ary[count++] = sz;
					ary[count++] = 1;
				}
			}
		}
		if (count < ary.length)
		{
			// resize array
			int[] tmp = new int[count];
			System.arraycopy(ary, 0, tmp, 0, count);
			ary = tmp;
		}
		return ary;
	}
}
