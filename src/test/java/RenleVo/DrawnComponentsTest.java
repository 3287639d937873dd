/*
 * Checks what each drawn class, and its dynamic counterpart, draws into its graphicsContext image
 * when read from entry lines on a 400 x 300 form: character counts, centring, equation results,
 * path lines and table grids. Each check runs on both classes of a pair, so the dynamic one is
 * held to the same drawing. Results are checked either against fixed pixel positions or by
 * comparing, pixel by pixel, with the image of a plain value that should equal the computed one.
 */
package RenleVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawnComponentsTest
{
	static final Dimension FORM = new Dimension(400, 300);

	static BufferedImage image(String className, String lines) throws Exception
	{
		return FormTestSupport.drawn(className, lines, FORM).graphicsContext;
	}

	// the runs of columns holding dark pixels: one a character
	static int darkColumnRuns(BufferedImage img)
	{
		// A run starts where a dark column follows a clear column or the left edge, so characters
		// whose ink touches merge into one run.
		int runs = 0;
		boolean inRun = false;
		for(int x = 0; x < img.getWidth(); x++)
		{
			boolean darkColumn = false;
			for(int y = 0; y < img.getHeight(); y++)
			{
				darkColumn |= FormTestSupport.dark(img, x, y);
			}
			if( darkColumn && !inRun )
			{
				runs++;
			}
			inRun = darkColumn;
		}
		return runs;
	}

	void drawsTheBinaryCharacters(String className) throws Exception
	{
		// The two words 10 and 11 are four characters, hence four runs. The ink must also stay
		// inside the image's height.
		BufferedImage img = image(className, "0.1\n0.1\n0.5\n0.2\nword\n10\nword\n11\nnullnullnull\n");
		assertEquals(4, darkColumnRuns(img));
		Rectangle ink = FormTestSupport.darkBounds(img);
		assertTrue(ink.y >= 0 && ink.y + ink.height <= img.getHeight());
	}

	@Test
	public void binaryDrawsEachCharacter() throws Exception
	{
		drawsTheBinaryCharacters("RenleVo.BinaryComponentDef");
	}

	@Test
	public void dynamicBinaryDrawsEachCharacter() throws Exception
	{
		drawsTheBinaryCharacters("RenleVo.DynamicBinaryDef");
	}

	void centresTheNumber(String className) throws Exception
	{
		// ink.x > 0 rules out text starting at the left edge. The centre may miss the image's
		// centre by 3 pixels across and 6 down, the looser vertical bound allowing for glyph
		// shapes.
		BufferedImage img = image(className, "0.1\n0.1\n0.5\n0.2\n16\nEquation\n3\n12\nword\n+\nword\n30\nword\nnullnullnull\n");
		Rectangle ink = FormTestSupport.darkBounds(img);
		assertNotNull(ink);
		assertTrue(ink.x > 0);
		assertEquals(img.getWidth() / 2.0, ink.getCenterX(), 3);
		assertEquals(img.getHeight() / 2.0, ink.getCenterY(), 6);
	}

	@Test
	public void numberIsDrawnInTheMiddle() throws Exception
	{
		centresTheNumber("RenleVo.NumberComponentDef");
	}

	@Test
	public void dynamicNumberIsDrawnInTheMiddle() throws Exception
	{
		centresTheNumber("RenleVo.DynamicNumberDef");
	}

	@Test
	public void numberEquationAppliesItsOperatorsInOrderAndShowsZeroForDivisionByZero() throws Exception
	{
		String[] classes = {"RenleVo.NumberComponentDef", "RenleVo.DynamicNumberDef"};
		for(int i = 0; i < classes.length; i++)
		{
			// Taken left to right, 7+5=12, -2=10, *3=30, /4=7.5 and %4=3.5, so the drawing must
			// match a plain 3.5 and not a plain 2.0.
			BufferedImage ordered = image(classes[i], number("7", "+", "5", "-", "2", "*", "3", "/", "4", "%", "4"));
			assertTrue(FormTestSupport.sameImage(image(classes[i], number("3.5")), ordered));
			assertFalse(FormTestSupport.sameImage(image(classes[i], number("2.0")), ordered));
			// 5 / 0 must draw exactly as a plain 0.
			assertTrue(FormTestSupport.sameImage(image(classes[i], number("0")), image(classes[i], number("5", "/", "0"))));
		}
	}

	@Test
	public void aDependentInsideTheEquationKeepsItsPlace() throws Exception
	{
		String[] classes = {"RenleVo.NumberComponentDef", "RenleVo.DynamicNumberDef"};
		for(int i = 0; i < classes.length; i++)
		{
			// The equation 2 * 10, with the 2 marked as a dependent of price on go, must draw the
			// same as a plain 20.
			BufferedImage withDependent = image(classes[i], "0.1\n0.1\n0.5\n0.2\n16\nEquation\n2\n2\ndependent\nprice\ngo\n*\nword\n10\nword\nnullnullnull\n");
			assertTrue(FormTestSupport.sameImage(image(classes[i], number("20")), withDependent));
		}
	}

	static String number(String... values)
	{
		// Every value, operators included, is followed by its word line, and the count comes
		// first, so number("5", "/", "0") writes a count of 3.
		StringBuffer lines = new StringBuffer("0.1\n0.1\n0.5\n0.2\n16\nEquation\n").append(values.length).append("\n");
		for(int i = 0; i < values.length; i++)
		{
			lines.append(values[i]).append("\nword\n");
		}
		return lines.append("nullnullnull\n").toString();
	}

	void drawsThePathsLine(String className) throws Exception
	{
		// Points are fractions of the whole 400 x 300 form: 0.05`0.1 is (20,30), 0.4`0.1 is
		// (160,30) and 0.4`0.35 is (160,105). Hence the loops, and ink bounds of 141 x 76, since
		// both ends are inclusive.
		BufferedImage img = image(className, "0\n0\n0.5\n0.5\nmove\n0.05`0.1\nline\n0.4`0.1\nline\n0.4`0.35\nnullnullnull\nnullnullnull\n");
		for(int x = 20; x <= 160; x++)
		{
			assertTrue("x " + x, FormTestSupport.dark(img, x, 30));
		}
		// the second line goes on from where the first ended
		for(int y = 30; y <= 105; y++)
		{
			assertTrue("y " + y, FormTestSupport.dark(img, 160, y));
		}
		assertEquals(new Rectangle(20, 30, 141, 76), FormTestSupport.darkBounds(img));
	}

	@Test
	public void pathDrawsItsLine() throws Exception
	{
		drawsThePathsLine("RenleVo.PathComponentDef");
	}

	@Test
	public void dynamicPathDrawsItsLine() throws Exception
	{
		drawsThePathsLine("RenleVo.DynamicPathDef");
	}

	void drawsTheGridAndCells(String className) throws Exception
	{
		// two columns and two rows of 40 x 30 pixels; the second cell is a dependent, which the count leaves out
		BufferedImage img = image(className, "0\n0\n0.2\n0.2\n2\n2\n0.1\n0.1\ngrid\ncells\n3\nA\nword\nB\ndependent\nprice\ngo\nC\nword\nD\nword\nnullnullnull\n");
		for(int y = 0; y < 60; y++)
		{
			assertTrue("left, y " + y, FormTestSupport.dark(img, 0, y));
			assertTrue("between the columns, y " + y, FormTestSupport.dark(img, 40, y));
		}
		for(int x = 0; x < 80; x++)
		{
			assertTrue("top, x " + x, FormTestSupport.dark(img, x, 0));
			assertTrue("between the rows, x " + x, FormTestSupport.dark(img, x, 30));
		}
		// The inside of each cell, 2 pixels in from its borders, must hold ink, so all four cells
		// draw text, the dependent B included.
		for(int cell = 0; cell < 4; cell++)
		{
			int left = (cell % 2) * 40;
			int top = (cell / 2) * 30;
			assertNotNull("cell " + cell, FormTestSupport.darkBounds(img.getSubimage(left + 2, top + 2, 36, 26)));
		}
	}

	@Test
	public void tableDrawsItsGridAndCellText() throws Exception
	{
		drawsTheGridAndCells("RenleVo.TableComponentDef");
	}

	@Test
	public void dynamicTableDrawsItsGridAndCellText() throws Exception
	{
		drawsTheGridAndCells("RenleVo.DynamicTableDef");
	}

	@Test
	public void dynamicTextShowsItsOneLine() throws Exception
	{
		BufferedImage img = image("RenleVo.DynamicTextDef", "0.1\n0.1\n0.5\n0.2\n14\nword\nHi\nnullnullnull\n");
		// Hi is two characters, so two runs; darkBounds(img).y > 0 means the text does not touch
		// the top edge.
		assertEquals(2, darkColumnRuns(img));
		assertTrue(FormTestSupport.darkBounds(img).y > 0);
	}
}
