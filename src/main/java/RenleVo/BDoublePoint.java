/*
 * A pair of fractional coordinates that scalePoint turns into pixels.
 */
package RenleVo;

import java.awt.Dimension;
import java.awt.Point;

public class BDoublePoint
{
	public BDoublePoint(double d1, double d2)
	{
		dVal1 = d1;
		dVal2 = d2;
	}
	
	public double dVal1 = 0.0;
	public double dVal2 = 0.0;
	
	public Point scalePoint(Dimension d1)
	{
		// Each fraction is multiplied by the matching side and rounded, e.g. (0.25, 0.5) on
		// 800x600 gives (200, 300).
		return new Point((int) Math.rint(dVal1 * d1.width), (int) Math.rint(dVal2 * d1.height));
	}
}
