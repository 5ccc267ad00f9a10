/*
 * Turns a char buffer of wiki-style markup into IBuilder events, handling block structure here and
 * passing each run of text to WikiInlineParser, which reports to the same builder. parse drives a
 * table-driven state machine; each recognised token either counts a newline, emits a heading, adds
 * a list item or appends text to the current block. Open blocks live on blockStack, with listLevel
 * holding each list's marker depth, while the newlines counter decides whether a line break stays
 * inside a block or a blank line closes every open block. All output is bracketed by builder.start
 * and builder.end.
 */
package com.ralnelin.model.text;

public class WikiParser
{
	/**
	 * Capacity of blockStack and listLevel, so at most 20 blocks can be open at once.
	 */
	private static final int STACK_SIZE = 20;

	private final IBuilder builder;
	private final WikiInlineParser inlineParser;

	/**
	 * Open blocks from outermost to innermost; listLevel at the same index holds the marker depth
	 * of a UL or OL entry, and blockIndex is the top index, with -1 meaning nothing is open.
	 */
	private final IBuilder.BlockType[] blockStack = new IBuilder.BlockType[STACK_SIZE];
	private final int[] listLevel = new int[STACK_SIZE];
	private int blockIndex = -1;

	/**
	 * Newlines seen since the last text or block start: one pending becomes builder.newline before
	 * the next text inside a block, and a second closes all blocks.
	 */
	private int newlines = 0;

	private static byte[] init__block_parser_actions_0()
	{
		return new byte[] {
				0, 1, 0, 1, 1, 1, 8, 1, 10, 1, 11, 1, 12, 2, 2, 3,
				2, 2, 4, 2, 2, 5, 2, 2, 6,
		};
	}

	/**
	 * Action lists: each starts with a count byte followed by that many action codes, which the
	 * switch statements in parse execute.
	 */
	private static final byte[] _block_parser_actions = init__block_parser_actions_0();

	private static byte[] init__block_parser_key_offsets_0()
	{
		return new byte[] { 0, 8, 10, 17, 22, 24, 29, 31, 36, 38, 39, 43, 46, 49, };
	}

	/**
	 * Per-state start of that state's keys in _block_parser_trans_keys: its single keys first,
	 * binary searched, then its low/high range pairs.
	 */
	private static final byte[] _block_parser_key_offsets = init__block_parser_key_offsets_0();

	private static char[] init__block_parser_trans_keys_0()
	{
		return new char[] {
				9, 10, 13, 32, 35, 42, 45, 104, 10, 13, 9, 10, 13, 32, 35, 42,
				45, 9, 10, 13, 32, 35, 10, 13, 9, 10, 13, 32, 42, 10, 13, 9,
				10, 13, 32, 45, 10, 13, 10, 10, 13, 49, 54, 10, 13, 46, 10, 13,
				32, 10, 13, 0,
		};
	}

	private static final char[] _block_parser_trans_keys = init__block_parser_trans_keys_0();

	private static byte[] init__block_parser_single_lengths_0()
	{
		return new byte[] { 8, 2, 7, 5, 2, 5, 2, 5, 2, 1, 2, 3, 3, 2, };
	}

	private static final byte[] _block_parser_single_lengths = init__block_parser_single_lengths_0();

	private static byte[] init__block_parser_range_lengths_0()
	{
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, };
	}

	private static final byte[] _block_parser_range_lengths = init__block_parser_range_lengths_0();

	private static byte[] init__block_parser_index_offsets_0()
	{
		return new byte[] { 0, 9, 12, 20, 26, 29, 35, 38, 44, 47, 49, 53, 57, 61, };
	}

	/**
	 * Per-state base into _block_parser_indicies; each state owns single_length + range_length + 1
	 * slots, the last taken when no key matches.
	 */
	private static final byte[] _block_parser_index_offsets = init__block_parser_index_offsets_0();

	private static byte[] init__block_parser_indicies_0()
	{
		return new byte[] {
				1, 2, 3, 1, 4, 5, 6, 7, 0, 8, 8, 0, 1, 8, 8, 1,
				4, 5, 6, 0, 9, 8, 8, 9, 4, 0, 10, 10, 9, 11, 8, 8,
				11, 5, 0, 12, 12, 11, 13, 8, 8, 13, 6, 0, 14, 14, 13, 2,
				15, 8, 8, 16, 0, 8, 8, 17, 0, 8, 8, 18, 0, 19, 19, 18,
				0,
		};
	}

	/**
	 * Maps the slot found by the key search to a transition number, which indexes trans_targs and
	 * trans_actions.
	 */
	private static final byte[] _block_parser_indicies = init__block_parser_indicies_0();

	private static byte[] init__block_parser_trans_targs_0()
	{
		return new byte[] {
				1, 2, 0, 9, 3, 5, 7, 10, 0, 4, 0, 6, 0, 8, 0, 0,
				11, 12, 13, 0,
		};
	}

	private static final byte[] _block_parser_trans_targs = init__block_parser_trans_targs_0();

	private static byte[] init__block_parser_trans_actions_0()
	{
		return new byte[] {
				0, 0, 5, 0, 0, 0, 0, 0, 7, 22, 11, 16, 11, 19, 11, 9,
				0, 0, 13, 11,
		};
	}

	private static final byte[] _block_parser_trans_actions = init__block_parser_trans_actions_0();

	private static byte[] init__block_parser_to_state_actions_0()
	{
		return new byte[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, };
	}

	/**
	 * Offsets into _block_parser_actions of lists run after a transition lands in a state, and
	 * before a character is read in a state.
	 */
	private static final byte[] _block_parser_to_state_actions = init__block_parser_to_state_actions_0();

	private static byte[] init__block_parser_from_state_actions_0()
	{
		return new byte[] { 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, };
	}

	private static final byte[] _block_parser_from_state_actions = init__block_parser_from_state_actions_0();

	private static byte[] init__block_parser_eof_trans_0()
	{
		return new byte[] { 0, 9, 9, 9, 11, 9, 13, 9, 15, 16, 9, 9, 9, 20, };
	}

	/**
	 * Per state, one plus the transition to take when input ends there, or zero for none; parse
	 * subtracts the one.
	 */
	private static final byte[] _block_parser_eof_trans = init__block_parser_eof_trans_0();

	static final int block_parser_start = 0;
	static final int block_parser_first_final = 0;
	static final int block_parser_error = -1;

	static final int block_parser_en_main = 0;

	/**
	 * The inline parser shares the builder, so its span and text events interleave with the block
	 * events emitted here.
	 */
	public WikiParser(IBuilder builder)
	{
		this.builder = builder;
		this.inlineParser = new WikiInlineParser(builder);
	}

	/**
	 * ts and te bound the current token, act remembers which pattern matched last so a
	 * longest-match choice is made once the token ends, and eof equals pe because the whole input
	 * arrives in one call.
	 */
	public void parse(char[] buffer, int offset, int length)
	{
		// Machine data
		int cs = 0;
		int ts = -1;
		int te = -1;
		int act = 0;

		final char[] data = buffer;
		int p = offset;
		final int pe = offset + length;
		int eof = pe;

		builder.start();

		{
			int _klen;
			int _trans = 0;
			int _acts, _nacts;
			int _keys;
			int _goto_targ = 0;

			// The labelled loop and _goto_targ emulate jumps: 0 checks for empty input, 1 runs
			// from-state actions and finds a transition, 3 applies it, 2 runs to-state actions and
			// advances p, 4 handles end of input.
			_goto: while (true)
			{
				switch (_goto_targ)
				{
				case 0:
					if (p == pe)
					{
						_goto_targ = 4;
						continue _goto;
					}
				case 1:
					_acts = _block_parser_from_state_actions[cs];
					_nacts = (int) _block_parser_actions[_acts++];
					while (_nacts-- > 0)
					{
						switch (_block_parser_actions[_acts++])
						{
						case 1:
						{
							ts = p;
							break;
						}
						}
					}

					// On a miss among the single keys, _keys and _trans skip past them and the
					// range pairs are searched; if that also misses, _trans is left on the state's
					// default slot.
					_keys = _block_parser_key_offsets[cs];
					_trans = _block_parser_index_offsets[cs];

					_klen = _block_parser_single_lengths[cs];
					_match: do
					{
						if (_klen > 0)
						{
							int _lower = _keys;
							int _mid;
							int _upper = _keys + _klen - 1;
							while (true)
							{
								if (_upper < _lower)
									break;

								_mid = _lower + ((_upper - _lower) >> 1);
								if (data[p] < _block_parser_trans_keys[_mid])
									_upper = _mid - 1;
								else if (data[p] > _block_parser_trans_keys[_mid])
									_lower = _mid + 1;
								else
								{
									_trans += (_mid - _keys);
									break _match;
								}
							}
							_keys += _klen;
							_trans += _klen;
						}

						_klen = _block_parser_range_lengths[cs];
						if (_klen > 0)
						{
							int _lower = _keys;
							int _mid;
							int _upper = _keys + (_klen << 1) - 2;
							while (true)
							{
								if (_upper < _lower)
									break;

								// Masking with ~1 keeps _mid on the low key of a pair, so data[p]
								// is tested against both bounds.
								_mid = _lower + (((_upper - _lower) >> 1) & ~1);
								if (data[p] < _block_parser_trans_keys[_mid])
									_upper = _mid - 2;
								else if (data[p] > _block_parser_trans_keys[_mid + 1])
									_lower = _mid + 2;
								else
								{
									_trans += ((_mid - _keys) >> 1);
									break _match;
								}
							}
							_trans += _klen;
						}
					} while (false);

					_trans = _block_parser_indicies[_trans];
					/* FALLTHROUGH */

				case 3:
					cs = _block_parser_trans_targs[_trans];

					if (_block_parser_trans_actions[_trans] != 0)
					{
						_acts = _block_parser_trans_actions[_trans];
						_nacts = (int) _block_parser_actions[_acts++];
						while (_nacts-- > 0)
						{
							switch (_block_parser_actions[_acts++])
							{
							case 2:
							{
								te = p + 1;
								break;
							}
							// te = p and p-- make the loop's ++p rescan the current char, since
							// the token ended before it. Text opens a PARA when nothing is open;
							// otherwise one pending newline becomes a line break inside the block.
							case 10:
							{
								te = p;
								p--;

								if (blockIndex == -1)
									startBlock(IBuilder.BlockType.PARA);
								else if (newlines > 0)
								{
									builder.newline();
									clearNewlines();
								}
								parseInline(data, ts, te - ts);

								break;
							}
							// Consumes the token with no output.
							case 9:
							{
								te = p + 1;

								break;
							}
							// A newline token; newline() decides whether it closes blocks.
							case 8:
							{
								te = p + 1;
								newline();
								break;
							}
							case 11:
							{
								te = p;
								p--;
								{
									newline();
								}
								break;
							}
							// Cases 3 to 7 only record which pattern is the current longest match;
							// case 12 acts on it.
							case 3:
							{
								act = 1;
								break;
							}
							case 4:
							{
								act = 2;
								break;
							}
							case 5:
							{
								act = 3;
								break;
							}

							case 6:
							{
								act = 4;
								break;
							}
							case 7:
							{
								act = 5;
								break;
							}

							case 12:
							{
								switch (act)
								{
								case 1:
								{
									// Setting p to te - 1 lets ++p resume right after the token,
									// discarding whatever was read beyond it while seeking a
									// longer match.
									p = ((te)) - 1;
									{
										// A heading closes every open block. The char one past ts
										// is parsed as the level digit, so a '3' there yields H3,
										// and heading text starts four chars after ts. The heading
										// never enters blockStack; it opens and closes here.
										clearNewlines();
										endAllBlocks();
										IBuilder.BlockType block = IBuilder.BlockType.heading(Integer.parseInt(""
												+ data[ts + 1]));
										builder.startBlock(block);
										parseInline(data, ts + 4, te - ts - 4);
										builder.endBlock(block);
									}
									break;
								}
								case 2:
								{
									p = ((te)) - 1;
									{
										clearNewlines();
										// Example: for "  ** item" with ts on the first space,
										// padding is 2 and level is 2, so inline text starts at ts
										// + 5, on 'i', skipping indent, markers and one separator.
										int padding = listPadding(data, ts, te);
										int level = listLevel(data, ts, te);
										listItem(IBuilder.BlockType.UL, level);
										parseInline(data, ts + level + padding + 1, te - ts - level
												- padding - 1);
									}
									break;
								}

								case 3:
								{
									p = ((te)) - 1;
									{
										clearNewlines();
										int padding = listPadding(data, ts, te);
										int level = listLevel(data, ts, te);
										listItem(IBuilder.BlockType.UL, level);
										parseInline(data, ts + level + padding + 1, te - ts - level
												- padding - 1);
									}
									break;
								}
								case 4:
								{
									p = ((te)) - 1;
									{
										clearNewlines();
										int padding = listPadding(data, ts, te);
										int level = listLevel(data, ts, te);
										listItem(IBuilder.BlockType.OL, level);
										parseInline(data, ts + level + padding + 1, te - ts - level
												- padding - 1);
									}
									break;
								}

								case 5:
								{
									p = ((te)) - 1;
									// Same handling as text in case 10, reached when text was the
									// longest match.
									if (blockIndex == -1)
										startBlock(IBuilder.BlockType.PARA);
									else if (newlines > 0)
									{
										builder.newline();
										clearNewlines();
									}
									parseInline(data, ts, te - ts);

									break;
								}
								}

								break;
							}
							}
						}
					}

					/* FALLTHROUGH */
				case 2:
					int _acts1 = _block_parser_to_state_actions[cs];
					int _nacts1 = (int) _block_parser_actions[_acts1++];
					while (_nacts1-- > 0)
					{
						switch (_block_parser_actions[_acts1++])
						{
						case 0:
						{
							ts = -1;
							break;
						}
						}
					}

					// Reaching pe falls through to the end-of-input case instead of scanning on.
					if (++p != pe)
					{
						_goto_targ = 1;
						continue _goto;
					}
					/* FALLTHROUGH */

				case 4:
					// A token still pending at end of input is flushed by the state's eof
					// transition, whose actions can emit it.
					if (p == eof)
					{
						if (_block_parser_eof_trans[cs] > 0)
						{
							_trans = _block_parser_eof_trans[cs] - 1;
							_goto_targ = 3;
							continue _goto;
						}
					}
					/* FALLTHROUGH */

				}
				break;
			}
		}

		// Closes still-open blocks so every builder.startBlock is paired before end.
		endAllBlocks();
		builder.end();
	}

	private void parseInline(char[] buffer, int offset, int length)
	{
		inlineParser.parse_block(buffer, offset, length);
	}

	private void startBlock(IBuilder.BlockType type)
	{
		// A newline before a block opens is no line break inside it.
		clearNewlines();
		builder.startBlock(type);
		// PARA, UL, OL and LI all go through here, so endAllBlocks can close them later.
		blockStack[++blockIndex] = type;
	}

	private void endBlock()
	{
		// Calling with nothing open throws IllegalStateException.
		if (blockIndex < 0)
			throw new IllegalStateException();

		builder.endBlock(blockStack[blockIndex]);
		--blockIndex;
	}

	private void endAllBlocks()
	{
		while (blockIndex >= 0)
			endBlock();
	}

	/**
	 * A second newline with no text or block start in between acts as a paragraph break: all
	 * blocks close and the count resets.
	 */
	private void newline()
	{
		++newlines;
		// end blocks on second newline
		if (newlines > 1)
		{
			endAllBlocks();
			clearNewlines();
		}
	}

	private void clearNewlines()
	{
		newlines = 0;
	}

	/**
	 * Counts the leading spaces and tabs from ts.
	 */
	private static int listPadding(char[] data, int ts, int te)
	{
		int i = ts;
		while (i < te && data[i] == ' ' || data[i] == '\t')
			++i;
		return i - ts;
	}

	/**
	 * Counts marker chars: the scan starts one past the first marker and stops at the next space
	 * or tab, so "** item" gives 2.
	 */
	private static int listLevel(char[] data, int ts, int te)
	{
		int pad = listPadding(data, ts, te);
		int i = ts + pad + 1;
		while (i < te && data[i] != ' ' && data[i] != '\t')
			++i;
		return i - ts - pad;
	}

	/**
	 * Counts, after the indent, one leading char plus the run of '>' chars that follows it.
	 */
	private static int quoteLevel(char[] data, int ts, int te)
	{
		int pad = listPadding(data, ts, te);
		int i = ts + pad + 1;
		while (i < te && data[i] == '>')
		{
			++i;
		}
		return i - ts - pad;
	}

	/**
	 * Relies on LI always sitting directly above its list on blockStack, so the enclosing list's
	 * depth is at blockIndex - 1.
	 */
	private void listItem(IBuilder.BlockType type, int level)
	{
		boolean inList = blockIndex >= 0
				&& blockStack[blockIndex] == IBuilder.BlockType.LI;
		// List:
		if (!inList)
		{
			// End previous.
			endAllBlocks();
			// Start the new one.
			startBlock(type);
			// The depth goes on the list's own slot before LI is pushed above it.
			listLevel[blockIndex] = level;
			startBlock(IBuilder.BlockType.LI);
		}
		else
		{
			// In list:
			int currentLevel = listLevel[blockIndex - 1];
			if (currentLevel == level)
			{
				// End item/start item at same level.
				endBlock();
				startBlock(IBuilder.BlockType.LI);
			}
			else if (level > currentLevel)
			{
				// Start nested list
				startBlock(type);
				listLevel[blockIndex] = level;
				startBlock(IBuilder.BlockType.LI);
			}
			else
			{
				// End item/end list
				endBlock();
				// Example: stack UL(1), LI, UL(2), LI and a level-1 item pops to UL(1), LI, then
				// the retry ends that LI and opens a new one. If no enclosing list remains, the
				// retry starts a fresh list.
				endBlock();

				listItem(type, level);
			}
		}
	}
}
