/*
 * Builds a screen with two widgets from one creation factory, moves and groups them through a
 * command stack, undoes the grouping, prints the saved screen, then prints each parse event for
 * the first widget's text.
 */
package com.ralnelin.model;

import com.ralnelin.model.commands.GroupCommand;
import com.ralnelin.model.commands.ModelCommandStack;
import com.ralnelin.model.commands.SetLocationCommand;
import com.ralnelin.model.text.IBuilder;
import com.ralnelin.model.text.WikiParser;
import com.ralnelin.model.util.ModelCreationFactory;

import java.util.Arrays;

/**
 * The README's example: edits a screen through commands, saves it and parses a widget's text.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ModelPackage pkg = ModelPackage.eINSTANCE;
		Screen screen = (Screen) new ModelCreationFactory(pkg.getScreen(), null).getNewObject();
		// Both widgets start with this text; cancel is then given its own.
		ModelCreationFactory widgets = new ModelCreationFactory(pkg.getWidget(), "*Save* changes (c)");
		Widget save = (Widget) widgets.getNewObject();
		Widget cancel = (Widget) widgets.getNewObject();
		cancel.setText("Cancel");
		screen.getWidgets().addAll(Arrays.asList(save, cancel));

		ModelCommandStack stack = new ModelCommandStack();
		stack.execute(new SetLocationCommand(save, 40, 10));
		stack.execute(new SetLocationCommand(cancel, 20, 30));
		stack.execute(new GroupCommand(new Widget[] { save, cancel }));
		// Undoes only the last command, the grouping, so the saved screen holds both widgets
		// ungrouped at (40, 10) and (20, 30).
		stack.undo();
		Persistence.save(screen, System.out);
		System.out.println();

		// Going by WikiParserTest, this prints start, start PARA, start BOLD, CHARACTERS "Save",
		// end BOLD, CHARACTERS " changes ", ABBREVIATION "(c)", end PARA and end.
		String text = save.getText();
		new WikiParser(new IBuilder() {
			public void start() {
				System.out.println("start");
			}

			public void characters(TextType type, char[] data, int index, int length) {
				System.out.println(type + " \"" + new String(data, index, length) + "\"");
			}

			public void newline() {
				System.out.println("newline");
			}

			public void startSpan(SpanType type) {
				System.out.println("start " + type);
			}

			public void startSpan(SpanType type, String data) {
				System.out.println("start " + type + " " + data);
			}

			public void endSpan(SpanType type) {
				System.out.println("end " + type);
			}

			public void startBlock(BlockType type) {
				System.out.println("start " + type);
			}

			public void endBlock(BlockType type) {
				System.out.println("end " + type);
			}

			public void end() {
				System.out.println("end");
			}
		}).parse(text.toCharArray(), 0, text.length());
	}
}
