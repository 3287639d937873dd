/*
 * Opens forms through FormDisplayer in a visible 600 x 400 window and checks the whole path.
 * Entries are placed at their fractions of the inner size, and drawn ones appear on screen. A
 * component's life-cycle stages run one after another. Each DynamicDef is registered with the
 * context's writer. Triggers copy the inputs' values into the words they feed. FIELD, BUTTON and
 * NUMBER are entry texts shared by the tests; in NUMBER's equation 10 * 2, the 2 is replaced by
 * the price field's value when go is pushed. Each test stores its window in shown so that close
 * disposes of it.
 */
package RenleVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import RenleVo.lifecycle.LeftScroller;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class FormDisplayerTest
{
	static final String FIELD = "RenleVo.TextFieldVComponent\nprice\n0.05\n0.05\n0.3\n0.06\n2.5\n";
	static final String BUTTON = "RenleVo.TriggerButton\ngo\n0.4\n0.05\n0.2\n0.06\nCompute\n";
	/**
	 * Only the lines after the class and entry name, so each test prefixes the class and name it
	 * needs.
	 */
	static final String NUMBER = "0.05\n0.2\n0.3\n0.1\n16\nEquation\n3\n10\nword\n*\nword\n2\nword\ndependent\nprice\ngo\nnullnullnull\n";

	FormTestSupport context = new FormTestSupport();
	FormDisplayer shown;

	@After
	public void close()
	{
		shown.dispose();
	}

	@Test
	public void opensEachEntryAtItsFractionsAndDrawsTheDrawnOnes() throws Exception
	{
		shown = context.open(FormTestSupport.writeForm(FIELD + BUTTON + "RenleVo.NumberComponentDef\ntotal\n" + NUMBER
			+ "RenleVo.TextComponentDef\nnote\n0.5\n0.5\n0.4\n0.2\n14\nword\nHello\nnullnullnull\n"));
		Dimension size = FormTestSupport.formSize(shown);
		float[][] fractions = {{0.05f, 0.05f, 0.3f, 0.06f}, {0.4f, 0.05f, 0.2f, 0.06f}, {0.05f, 0.2f, 0.3f, 0.1f}, {0.5f, 0.5f, 0.4f, 0.2f}};

		// Children are added in file order, so index i is the i-th entry.
		assertEquals(4, shown.getComponentCount());
		assertTrue(shown.getComponent(0) instanceof TextFieldVComponent);
		assertEquals("Compute", ((TriggerButton)shown.getComponent(1)).getLabel());
		for(int i = 0; i < 4; i++)
		{
			// Repeats placeEntry's arithmetic: the inset offset plus the fraction times the inner
			// size, rounded.
			Rectangle expected = new Rectangle(shown.getInsets().left + Math.round(fractions[i][0] * size.width), shown.getInsets().top + Math.round(fractions[i][1] * size.height),
				Math.round(fractions[i][2] * size.width), Math.round(fractions[i][3] * size.height));
			assertEquals(expected, shown.getComponent(i).getBounds());
		}

		// The capture reads real screen pixels, so waitForIdle and a one-second pause give the
		// window time to paint, and the test needs a display.
		Robot robot = new Robot();
		robot.waitForIdle();
		Thread.sleep(1000);
		for(int i = 2; i < 4; i++)
		{
			Component display = shown.getComponent(i);
			assertNotNull(((VisualCDefDisplay)display).getCompDef().getGraphicsContext());
			assertNotNull("drawn on screen: " + i, FormTestSupport.darkBounds(robot.createScreenCapture(new Rectangle(display.getLocationOnScreen(), display.getSize()))));
		}
	}

	@Test
	public void runsTheSecondStageAfterTheFirstFinishes() throws Exception
	{
		final Vector events = new Vector();
		CycleListener recorder = new CycleListener()
		{
			public void cycleStarted(String lName)
			{
				events.addElement("started " + lName);
			}

			public void cycleFinished(String lName)
			{
				events.addElement("finished " + lName);
			}
		};
		String stage = "thread\nRenleVo.lifecycle.LeftScroller\n0\n`````\n";
		// The stage text appears twice, giving the note stages 0 and 1.
		FormDisplayer fd = new FormDisplayer(context, context.findComponentDefs(),
			FormTestSupport.writeForm("RenleVo.TextComponentDef\nnote\n0.1\n0.1\n0.5\n0.2\n14\nword\nHello\n" + stage + stage + "nullnullnull\n"), context.findStaticLife());
		shown = fd;
		ComponentLifeDef note = (ComponentLifeDef)fd.entries.elementAt(0);
		for(int i = 0; i < 2; i++)
		{
			LeftScroller scroller = (LeftScroller)note.getStage(i);
			// A short scroll time keeps each stage brief, and a recorder per stage name shows
			// which stage started and finished.
			scroller.scrollTime = 300;
			scroller.addCycleListener(recorder, "stage" + i);
		}
		fd.setSize(600, 400);
		fd.setVisible(true);
		// initializeCurrent starts stage 0 because getStage(0) exists. cycleFinished then starts
		// stage 1, and with no stage 2 the chain stops after four events.
		fd.initializeCurrent();

		// Polls up to 100 times at 100 ms, about 10 seconds, and stops early once all four events
		// have arrived.
		for(int i = 0; i < 100 && events.size() < 4; i++)
		{
			Thread.sleep(100);
		}
		assertEquals("[started stage0, finished stage0, started stage1, finished stage1]", events.toString());
		assertEquals("Hello", note.props.get("Exp0"));
	}

	@Test
	public void handsEachDynamicComponentTheContextsWriters() throws Exception
	{
		final Vector registered = new Vector();
		DynamicWriter writer = new DynamicWriter()
		{
			public void registerDynListener(DynamicDef dyn, int exNum, String key)
			{
				registered.addElement(new Object[]{dyn, new Integer(exNum), key});
			}

			public void unregisterDynListener(DynamicDef dyn)
			{
			}
		};
		// One reference, feed, so initializeCurrent asks for one writer and registers it once for
		// each DynamicDef.
		context.refs = new String[]{"feed"};
		context.writer = writer;
		String dynamicLines = "0.1\n0.3\n0.5\n0.2\n14\nword\nold\ndynamic\nnullnullnull\n";
		shown = context.open(FormTestSupport.writeForm("RenleVo.TextComponentDef\nnote\n0.1\n0.1\n0.5\n0.2\n14\nword\nHello\nnullnullnull\n"
			+ "RenleVo.DynamicTextDef\nlive\n" + dynamicLines));
		DynamicTextDef live = (DynamicTextDef)((VisualCDefDisplay)shown.getComponent(1)).getCompDef();

		assertEquals(1, registered.size());
		Object[] registration = (Object[])registered.elementAt(0);
		assertSame(live, registration[0]);
		// exNum is the entry's index in the form: 1, because the static note comes first.
		assertEquals(new Integer(1), registration[1]);
		assertEquals("feed", registration[2]);
		assertTrue(live.dynWriterVec.contains(writer));

		((DynamicDef)registration[0]).dynamicUpdate("Exp0", "new value");
		// A fresh DynamicTextDef read from lines holding the new value and drawn at the same size;
		// pixel equality shows that the update redrew the live one.
		ComponentDef expected = FormTestSupport.drawn("RenleVo.DynamicTextDef", dynamicLines.replace("old", "new value"), FormTestSupport.formSize(shown));
		assertTrue(FormTestSupport.sameImage(expected.graphicsContext, live.graphicsContext));
	}

	@Test
	public void triggersPutTheInputsValuesIntoTheWordsTheyFeed() throws Exception
	{
		// Exp0 to Exp3 are the words Hi, you, the comma and fine. The second is fed by who and the
		// fourth by mood, both when greet is pushed.
		String greetLines = "0.1\n0.4\n0.6\n0.2\n14\nword\nHi \nword\nyou\ndependent\nwho\ngreet\nword\n, \nword\nfine\ndependent\nmood\ngreet\nnullnullnull\n";
		shown = context.open(FormTestSupport.writeForm(FIELD + BUTTON + "RenleVo.NumberComponentDef\ntotal\n" + NUMBER
			+ "RenleVo.TextFieldVComponent\nwho\n0.1\n0.7\n0.2\n0.06\nnobody\n"
			+ "RenleVo.ChoiceVComponent\nmood\n0.4\n0.7\n0.2\n0.06\nfine\nglad\n`````\n"
			+ "RenleVo.TriggerButton\ngreet\n0.7\n0.7\n0.2\n0.06\nGreet\n"
			+ "RenleVo.TextComponentDef\ntext\n" + greetLines));
		Dimension size = FormTestSupport.formSize(shown);
		ComponentDef total = ((VisualCDefDisplay)shown.getComponent(2)).getCompDef();
		ComponentDef text = ((VisualCDefDisplay)shown.getComponent(6)).getCompDef();

		((TextFieldVComponent)shown.getComponent(3)).setText("Ann");
		((ChoiceVComponent)shown.getComponent(4)).select("glad");
		((TextFieldVComponent)shown.getComponent(0)).setText("4");
		((TriggerButton)shown.getComponent(5)).triggerPushed();

		assertEquals("Ann", text.props.get("Exp1"));
		assertEquals("glad", text.props.get("Exp3"));
		// Only the fed words change; Exp0 keeps its own text.
		assertEquals("Hi ", text.props.get("Exp0"));
		assertTrue(FormTestSupport.sameImage(FormTestSupport.drawn("RenleVo.TextComponentDef", greetLines.replace("you", "Ann").replace("fine", "glad"), size).graphicsContext, text.graphicsContext));
		// Typing 4 into price has not changed total yet: its value arrives only when go is pushed.
		assertEquals("2", total.props.get("Exp2"));

		((TriggerButton)shown.getComponent(1)).triggerPushed();

		assertEquals("4", total.props.get("Exp2"));
		// NUMBER with the dependent's 2 replaced by 4 gives the image total must now show.
		assertTrue(FormTestSupport.sameImage(FormTestSupport.drawn("RenleVo.NumberComponentDef", NUMBER.replace("2\nword\ndependent", "4\nword\ndependent"), size).graphicsContext, total.graphicsContext));
	}
}
