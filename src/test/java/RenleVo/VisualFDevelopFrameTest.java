/*
 * Drives VisualFDevelopFrame with synthetic events. drag marks rectangles, add selects a class,
 * types the name and lines and pushes Add, and push sends an ActionEvent whose command is the
 * button's label. The first test builds a three-entry form, saves it, reopens it with
 * FormDisplayer, checks that the positions scale to the new window, and checks that the trigger
 * still feeds the number. The second test checks the refusals and a failing save.
 */
package RenleVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VisualFDevelopFrameTest
{
	FormTestSupport context = new FormTestSupport();
	VisualFDevelopFrame frame;

	@Before
	public void show() throws Exception
	{
		frame = new VisualFDevelopFrame(context);
		frame.setSize(640, 480);
		frame.setVisible(true);
		// Runs after setVisible, so the insets and size that setMainBounds reads are those of the
		// shown window.
		frame.setMainBounds();
	}

	@After
	public void close()
	{
		frame.dispose();
	}

	void drag(int x1, int y1, int x2, int y2)
	{
		long now = System.currentTimeMillis();
		frame.mainP.dispatchEvent(new MouseEvent(frame.mainP, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
		// An extra drag at the midpoint; the mark depends only on the press point and the last
		// drag.
		frame.mainP.dispatchEvent(new MouseEvent(frame.mainP, MouseEvent.MOUSE_DRAGGED, now, MouseEvent.BUTTON1_DOWN_MASK, (x1 + x2) / 2, (y1 + y2) / 2, 0, false));
		frame.mainP.dispatchEvent(new MouseEvent(frame.mainP, MouseEvent.MOUSE_DRAGGED, now, MouseEvent.BUTTON1_DOWN_MASK, x2, y2, 0, false));
		frame.mainP.dispatchEvent(new MouseEvent(frame.mainP, MouseEvent.MOUSE_RELEASED, now, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	void push(java.awt.Button button)
	{
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void add(String className, String name, String lines)
	{
		frame.classC.select(className);
		frame.nameTF.setText(name);
		frame.linesTA.setText(lines);
		push(frame.addB);
	}

	@Test
	public void formMadeWithTheMouseOpensWithItsComponentsInPlaceAndJoined() throws Exception
	{
		Rectangle[] dragged = {new Rectangle(20, 10, 150, 30), new Rectangle(200, 10, 100, 30), new Rectangle(20, 80, 200, 60)};
		drag(20, 10, 170, 40);
		add("RenleVo.TextFieldVComponent", "price", "2");
		// Dragged from bottom right to top left, still marking (200,10,100,30) as dragged[1]
		// expects.
		drag(300, 40, 200, 10);
		add("RenleVo.TriggerButton", "go", "Compute");
		drag(20, 80, 220, 140);
		// The typed lines end without a newline; addEntry adds one before storing the entry.
		add("RenleVo.NumberComponentDef", "total", "16\nEquation\n3\n10\nword\n*\nword\n2\nword\ndependent\nprice\ngo\nnullnullnull");
		assertEquals("Added total", frame.messageL.getText());
		Dimension main = frame.mainP.getSize();
		for(int i = 0; i < 3; i++)
		{
			assertEquals(dragged[i], frame.mainP.getComponent(i).getBounds());
		}
		assertTrue(FormTestSupport.darkBounds(((VisualCDefDisplay)frame.mainP.getComponent(2)).getCompDef().graphicsContext) != null);

		File saved = File.createTempFile("made", ".BFM");
		saved.deleteOnExit();
		frame.pathTF.setText(saved.getPath());
		push(frame.saveB);
		assertEquals("Saved 3 entries to " + saved.getPath(), frame.messageL.getText());

		FormDisplayer shown = context.open(saved.toURI().toURL());
		try
		{
			Dimension size = FormTestSupport.formSize(shown);
			for(int i = 0; i < 3; i++)
			{
				Rectangle at = shown.getComponent(i).getBounds();
				// The saved fractions scale each dragged pixel value from the main panel's size to
				// the opened form's inner size, checked to within one pixel.
				assertEquals(shown.getInsets().left + dragged[i].x * size.width / (double)main.width, at.x, 1);
				assertEquals(shown.getInsets().top + dragged[i].y * size.height / (double)main.height, at.y, 1);
				assertEquals(dragged[i].width * size.width / (double)main.width, at.width, 1);
				assertEquals(dragged[i].height * size.height / (double)main.height, at.height, 1);
			}
			((TextFieldVComponent)shown.getComponent(0)).setText("4");
			((TriggerButton)shown.getComponent(1)).triggerPushed();
			assertEquals("4", ((VisualCDefDisplay)shown.getComponent(2)).getCompDef().props.get("Exp2"));
		}
		finally
		{
			shown.dispose();
		}
	}

	@Test
	public void refusesAnEntryWithoutRectangleOrWithLinesItsClassCannotRead()
	{
		// No drag has happened yet, so marked is null and the entry is refused before anything is
		// read.
		add("RenleVo.NumberComponentDef", "total", "16\nEquation\n1\n10\nword\nnullnullnull");
		assertEquals(0, frame.mainP.getComponentCount());
		assertTrue(frame.messageL.getText(), frame.messageL.getText().contains("rectangle"));

		drag(20, 80, 220, 140);
		// The word ten in place of the count makes reading fail, and the message names the class.
		add("RenleVo.NumberComponentDef", "total", "16\nEquation\nten\n10\nword\nnullnullnull");
		assertEquals(0, frame.mainP.getComponentCount());
		assertTrue(frame.messageL.getText(), frame.messageL.getText().contains("RenleVo.NumberComponentDef cannot read these lines"));

		// pathTF is still empty, so FileWriter throws and the message starts with Not saved.
		push(frame.saveB);
		assertTrue(frame.messageL.getText(), frame.messageL.getText().startsWith("Not saved"));
	}
}
