/*
 * Receives a parsed document as a stream of events: start, nested block and span starts and ends
 * around character runs and newlines, then end. The nested enums name the kinds of text, spans and
 * blocks, and BlockType also converts between heading levels and H1 to H6.
 */
package com.ralnelin.model.text;

public interface IBuilder
{
	public enum TextType
	{
		CHARACTERS,
		ICON,
		ABBREVIATION,
		ESCAPE,
		EXPRESSION
	}

	public enum SpanType
	{
		BOLD,
		ITALIC,
		LINK,
		UNDERLINE,
		STRIKEOUT,
		DISABLED,
		COLOR
	}

	public enum BlockType
	{
		PARA,
		UL,
		OL,
		LI,
		H1,
		H2,
		H3,
		H4,
		H5,
		H6;

		/**
		 * Levels outside 1 to 6 throw IllegalArgumentException; headingLevel likewise throws for
		 * any type that isHeading reports as false, so the two conversions are exact inverses on
		 * H1 to H6 only.
		 */
		public static BlockType heading(int level)
		{
			switch(level)
			{
			case 1:
				return H1;
			case 2:
				return H2;
			case 3:
				return H3;
			case 4:
				return H4;
			case 5:
				return H5;
			case 6:
				return H6;
			default:
				throw new IllegalArgumentException();
			}
		}

		public static int headingLevel(BlockType type)
		{
			if (type == H1)
				return 1;
			if (type == H2)
				return 2;
			if (type == H3)
				return 3;
			if (type == H4)
				return 4;
			if (type == H5)
				return 5;
			if (type == H6)
				return 6;
			throw new IllegalArgumentException();
		}

		public static boolean isHeading(BlockType type)
		{
			if (type == H1)
				return true;
			if (type == H2)
				return true;
			if (type == H3)
				return true;
			if (type == H4)
				return true;
			if (type == H5)
				return true;
			if (type == H6)
				return true;
			return false;
		}
	}

	void start();

	void characters(TextType type, char[] data, int index, int length);

	void newline();

	void startSpan(SpanType type);

	void startSpan(SpanType type, String data);

	void endSpan(SpanType type);

	void startBlock(BlockType type);

	void endBlock(BlockType type);

	void end();
}
