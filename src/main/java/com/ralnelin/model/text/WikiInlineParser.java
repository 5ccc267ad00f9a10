/*
 * Walks one range of a char buffer left to right and reports plain text and inline tokens to the
 * builder in document order. parse keeps the start of the pending plain run; each token helper
 * flushes that run, reports its token and returns the index after it, or returns -1 so the
 * character stays text. Spans, links and colour recurse into parse on their inner range, so markup
 * nests.
 */
package com.ralnelin.model.text;

/**
 * Parses the inline markup of one line of text and reports it to an
 * {@link IBuilder}.
 */
public class WikiInlineParser
{
	/**
	 * Matched case-sensitively at '(' and reported with their parentheses.
	 */
	private static final String[] ABBREVIATIONS = { "(c)", "(r)", "(tm)" };

	private final IBuilder builder;

	public WikiInlineParser(IBuilder builder)
	{
		this.builder = builder;
	}

	/**
	 * Takes a length, not an end: offset 2 and length 3 parse indices 2 to 4.
	 */
	public void parse_block(char[] buffer, int offset, int length)
	{
		parse(buffer, offset, offset + length);
	}

	private void parse(char[] data, int p, int pe)
	{
		// start of the plain text not yet reported
		int text = p;
		while (p < pe)
		{
			// On a match the pending text was already flushed, so the next run starts at end; on
			// -1 the run grows by one character.
			int end = token(data, text, p, pe);
			if (end < 0)
				++p;
			else
				text = p = end;
		}
		characters(data, text, pe);
	}

	/**
	 * Reports the plain text from text to p and then the token at p, and
	 * returns the token's end; returns -1 where no token starts at p.
	 */
	private int token(char[] data, int text, int p, int pe)
	{
		switch (data[p])
		{
		case '\\':
			// A trailing backslash has nothing to escape and stays as text.
			if (p + 1 == pe)
				return -1;
			characters(data, text, p);
			// The escaped character is sent alone, without its backslash, whatever it is.
			builder.characters(IBuilder.TextType.ESCAPE, data, p + 1, 1);
			return p + 2;
		case '*':
			return span(data, text, p, pe, IBuilder.SpanType.BOLD);
		case '_':
			return span(data, text, p, pe, IBuilder.SpanType.ITALIC);
		case '+':
			return span(data, text, p, pe, IBuilder.SpanType.UNDERLINE);
		case '-':
			return span(data, text, p, pe, IBuilder.SpanType.STRIKEOUT);
		case '~':
			return span(data, text, p, pe, IBuilder.SpanType.DISABLED);
		case '[':
			return link(data, text, p, pe);
		case '{':
			return brace(data, text, p, pe);
		case '$':
			return expression(data, text, p, pe);
		case '(':
			for (String abbreviation : ABBREVIATIONS)
			{
				if (startsWith(data, p, pe, abbreviation))
				{
					characters(data, text, p);
					builder.characters(IBuilder.TextType.ABBREVIATION, data, p,
							abbreviation.length());
					return p + abbreviation.length();
				}
			}
			return -1;
		default:
			return -1;
		}
	}

	private int span(char[] data, int text, int p, int pe, IBuilder.SpanType type)
	{
		// A marker that ends the range or is followed by whitespace is text, so '2 * 3' stays
		// plain.
		if (p + 1 == pe || Character.isWhitespace(data[p + 1]))
			return -1;
		// the same marker after a non-space character closes the span
		int close = -1;
		// Starting at p + 2 gives a span at least one character, and a backslash skips the next
		// one; in '*b _i_*' the close is index 6.
		for (int i = p + 2; i < pe && close < 0; ++i)
		{
			if (data[i] == '\\')
				++i;
			else if (data[i] == data[p] && !Character.isWhitespace(data[i - 1]))
				close = i;
		}
		if (close < 0)
			return -1;
		characters(data, text, p);
		builder.startSpan(type);
		parse(data, p + 1, close);
		builder.endSpan(type);
		return close + 1;
	}

	private int link(char[] data, int text, int p, int pe)
	{
		// The first ']' ends the link and the first '|' before it splits label from target: '[l
		// *x*|t]' gives target 't' and label 'l *x*'.
		int close = indexOf(data, p + 1, pe, "]");
		if (close < 0)
			return -1;
		characters(data, text, p);
		int bar = indexOf(data, p + 1, close, "|");
		if (bar < 0)
		{
			builder.startSpan(IBuilder.SpanType.LINK);
			parse(data, p + 1, close);
		}
		else
		{
			builder.startSpan(IBuilder.SpanType.LINK, new String(data, bar + 1, close - bar - 1));
			parse(data, p + 1, bar);
		}
		builder.endSpan(IBuilder.SpanType.LINK);
		return close + 1;
	}

	/**
	 * {color:name}text{color} or {icon}
	 */
	private int brace(char[] data, int text, int p, int pe)
	{
		int close = indexOf(data, p + 1, pe, "}");
		if (close < 0)
			return -1;
		// For '{color:red}c{color}', close is 10, the name is 'red', the text is 'c', and end + 7
		// = 19 lies past the closing tag.
		if (startsWith(data, p, close, "{color:"))
		{
			int end = indexOf(data, close + 1, pe, "{color}");
			if (end < 0)
				return -1;
			characters(data, text, p);
			builder.startSpan(IBuilder.SpanType.COLOR, new String(data, p + 7, close - p - 7));
			parse(data, close + 1, end);
			builder.endSpan(IBuilder.SpanType.COLOR);
			return end + 7;
		}
		// An empty pair or any character other than a letter, digit, '-' or '_' leaves the brace
		// as text; a lone '{color}' passes as an icon named color.
		if (close == p + 1)
			return -1;
		for (int i = p + 1; i < close; ++i)
		{
			if (!Character.isLetterOrDigit(data[i]) && data[i] != '-' && data[i] != '_')
				return -1;
		}
		characters(data, text, p);
		builder.characters(IBuilder.TextType.ICON, data, p + 1, close - p - 1);
		return close + 1;
	}

	private int expression(char[] data, int text, int p, int pe)
	{
		// A '$' not followed by '{' is text; '${}' sends an empty expression.
		if (!startsWith(data, p, pe, "${"))
			return -1;
		int close = indexOf(data, p + 2, pe, "}");
		if (close < 0)
			return -1;
		characters(data, text, p);
		builder.characters(IBuilder.TextType.EXPRESSION, data, p + 2, close - p - 2);
		return close + 1;
	}

	private void characters(char[] data, int start, int end)
	{
		// Empty runs are skipped, so the builder never receives empty plain text.
		if (end > start)
			builder.characters(IBuilder.TextType.CHARACTERS, data, start, end - start);
	}

	private static boolean startsWith(char[] data, int p, int pe, String s)
	{
		if (pe - p < s.length())
			return false;
		for (int i = 0; i < s.length(); ++i)
		{
			if (data[p + i] != s.charAt(i))
				return false;
		}
		return true;
	}

	private static int indexOf(char[] data, int p, int pe, String s)
	{
		for (; p < pe; ++p)
		{
			if (startsWith(data, p, pe, s))
				return p;
		}
		return -1;
	}
}
