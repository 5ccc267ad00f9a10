/*
 * Checks the wiki parser end to end through RecordingBuilder's short event markup: blocks, newline
 * forms, inputs that stop mid-token, inline markup, unmatched markup and the comma and newline
 * tokenizers.
 */
package com.ralnelin.model.text;

import static com.ralnelin.model.text.RecordingBuilder.parse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WikiParserTest
{
	@Test
	public void parsesHeadingsListsAndParagraphs()
	{
		// A space or tab may precede a list marker, two markers nest a list, '-' is a bullet too,
		// and a blank line ends a block.
		assertEquals("{<H2>'Title '<BOLD>'x'</BOLD></H2>"
				+ "<UL><LI>'one'<UL><LI>'two'</LI></UL></LI><LI>'three'</LI></UL>"
				+ "<OL><LI>'first'</LI><LI>'second'</LI></OL>"
				+ "<PARA>'line one'<br>'line two'</PARA>}",
				parse("h2. Title *x*\n* one\n ** two\n\t- three\n\n# first\n# second\n\nline one\nline two"));
		// the newline before a block opens is no line break inside it
		assertEquals("{<H1>'T'</H1><PARA>'a'<br>'b'</PARA>}", parse("h1. T\na\nb"));
		// A leading newline opens no empty paragraph.
		assertEquals("{<PARA>'a'<br>'b'</PARA>}", parse("\na\nb"));
	}

	@Test
	public void readsEachNewlineFormAndEndsInsideAnyToken()
	{
		// \r\n, a lone \r and \n each make one line break; doubled, any of them ends the
		// paragraph.
		assertEquals("{<PARA>'a'<br>'b'<br>'c'<br>'d'</PARA>}", parse("a\r\nb\rc\nd"));
		assertEquals("{<PARA>'a'</PARA><PARA>'b'</PARA><PARA>'c'</PARA><PARA>'d'</PARA>}",
				parse("a\r\n\r\nb\r\rc\n\nd"));
		// 'h7. x' is no heading, a lone '*' is no list item, '- ' gives an empty item, a trailing
		// newline adds nothing, and empty input yields only start and end; the message names the
		// failing input.
		String[] inputs = { "h1. T", "* i", "## i", "- ", "h", "h1", "h1.", "h7. x", "*", " ", "x\r", "x\n", "" };
		String[] events = { "<H1>'T'</H1>", "<UL><LI>'i'</LI></UL>", "<OL><LI>'i'</LI></OL>", "<UL><LI></LI></UL>",
				"<PARA>'h'</PARA>", "<PARA>'h1'</PARA>", "<PARA>'h1.'</PARA>", "<PARA>'h7. x'</PARA>",
				"<PARA>'*'</PARA>", "<PARA>' '</PARA>", "<PARA>'x'</PARA>", "<PARA>'x'</PARA>", "" };
		for (int i = 0; i < inputs.length; ++i)
			assertEquals(inputs[i], "{" + events[i] + "}", parse(inputs[i]));
	}

	@Test
	public void parsesInlineMarkup()
	{
		assertEquals("{<PARA><BOLD>'b '<ITALIC>'i'</ITALIC></BOLD>' '<UNDERLINE>'u'</UNDERLINE>"
				+ "<STRIKEOUT>'s'</STRIKEOUT><DISABLED>'d'</DISABLED>' '<LINK>'l'</LINK>"
				+ "<LINK=t>'l '<BOLD>'x'</BOLD></LINK><COLOR=red>'c'</COLOR>ICON[save-as_2]' '"
				+ "EXPRESSION[a.b]ABBREVIATION[(c)]ABBREVIATION[(r)]ABBREVIATION[(tm)]'a'ESCAPE[*]</PARA>}",
				parse("*b _i_* +u+-s-~d~ [l][l *x*|t]{color:red}c{color}{save-as_2} ${a.b}(c)(r)(tm)a\\*"));
	}

	@Test
	public void keepsUnmatchedMarkupAsPlainText()
	{
		// Each opener here lacks its closer or breaks its rules, so only the escape is reported
		// and the trailing backslash stays text.
		String text = "a - b, 2 * 3, *a *b x\\*, {a b}, {}, {color:red}x, [x, ${x, {x, (x) end\\";
		assertEquals("{<PARA>'a - b, 2 * 3, *a *b x'ESCAPE[*]', {a b}, {}, {color:red}x, [x, ${x, {x, (x) end\\'</PARA>}",
				parse(text));
	}

	@Test
	public void tokenizesCommasAndNewlines()
	{
		// An escaped comma stays in its item, a doubled backslash becomes one, one space after a
		// comma is dropped, and a trailing comma yields an empty last item.
		assertArrayEquals(new String[] { "a,b\\", "c", " d", "" }, TokenizeUtils.splitCommas("a\\,b\\\\, c,  d,"));
		assertArrayEquals(new String[] { "a", "b", "c", "", "d" }, TokenizeUtils.splitNewlines("a\r\nb\rc\n\nd"));
		assertArrayEquals(new int[] { 1, 2, 0, 4, 2, 1, 9, 1, 1, 10, 1, 0 },
				TokenizeUtils.findCommasAndNewlines("a, b\r\n\\,c\n,", true, true));
	}
}
