package com.ralnelin.model.text;

/**
 * Records the events of a parse as short markup: 'plain text', TYPE[text],
 * &lt;SPAN&gt;, &lt;LINK=target&gt;, &lt;/BLOCK&gt; and &lt;br&gt; for a newline.
 */
class RecordingBuilder implements IBuilder
{
	private final StringBuilder events = new StringBuilder();

	/**
	 * Parses the text from inside a larger buffer, so that offsets count.
	 */
	static String parse(String text)
	{
		RecordingBuilder builder = new RecordingBuilder();
		new WikiParser(builder).parse(("<<" + text + ">>").toCharArray(), 2, text.length());
		return builder.events.toString();
	}

	public void start()
	{
		events.append("{");
	}

	public void characters(TextType type, char[] data, int index, int length)
	{
		String text = new String(data, index, length);
		events.append(type == TextType.CHARACTERS ? "'" + text + "'" : type + "[" + text + "]");
	}

	public void newline()
	{
		events.append("<br>");
	}

	public void startSpan(SpanType type)
	{
		events.append("<" + type + ">");
	}

	public void startSpan(SpanType type, String data)
	{
		events.append("<" + type + "=" + data + ">");
	}

	public void endSpan(SpanType type)
	{
		events.append("</" + type + ">");
	}

	public void startBlock(BlockType type)
	{
		events.append("<" + type + ">");
	}

	public void endBlock(BlockType type)
	{
		events.append("</" + type + ">");
	}

	public void end()
	{
		events.append("}");
	}
}
