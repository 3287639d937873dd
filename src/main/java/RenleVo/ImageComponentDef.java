package RenleVo;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.util.Vector;

/**
 * A ComponentLifeDef that represents the Stage as an image loaded from a URL.
 */

public class ImageComponentDef extends ComponentLifeDef {
	/**
	 * imW and imH are fractions of the display size read from the stream.
	 */
	float imW = 0;
	float imH = 0;

	/**
	 * iimW and iimH are pixel sizes set by setImageDimensions. They stay 0 until that method is
	 * called.
	 */
	int iimW = 0;
	int iimH = 0;

	/**
	 * Makes an instance of ImageComponentDef.
	 */
	public ImageComponentDef() {
	}

	/**
	 * Makes an instance of ImageComponentDef. The arguments are currently ignored.
	 * @param ix  The x coordinate within the ComponentSpace.
	 * @param iy  The y coordinate within the ComponentSpace.
	 * @param iw  The width within the ComponentSpace.
	 * @param ih  The height within the ComponentSpace.
	 * @param ifs  A style attribute.
	 */
	public ImageComponentDef(float ix, float iy, float iw, float ih, int ifs) {
	}


	/**
	 * Instantiates the FormStage named in the stream, hooks this component to it and adds it.
	 * @param is  The reference to the object assigned to location where the parameters are defined.
	 */
	public void constructRunnable(BufferedReader is) throws Exception {
	
		// The line names a FormStage subclass with a public no-argument constructor. The class is
		// loaded without being initialized, and asSubclass throws ClassCastException for any other
		// type.
		Class<?> stageClass = Class.forName(is.readLine(), false, ImageComponentDef.class.getClassLoader());
		FormStage newRunnable = stageClass.asSubclass(FormStage.class).newInstance();
	
		String markStr = "";
		// Each line up to "`````" is a key index. For example, "2" is hooked as "Exp2", matching
		// the keys built in initializeFromStream.
		while (!(markStr = is.readLine()).equals("`````")) {
			newRunnable.addHook(this, "Exp" + markStr);
		}
		addStage(newRunnable);
	}


	/**
	 * The initialization method for this class.
	 *
	 * @param is  The source file for reading the lifecycle parameters.
	 */
	public void initializeFromStream(BufferedReader is) throws Exception {

		// The values are read in this order: x, y, width, height, then the image width and height
		// fractions.
		setX(Float.valueOf(is.readLine()));
		setY(Float.valueOf(is.readLine()));

		setWidth(Float.valueOf(is.readLine()));
		setHeight(Float.valueOf(is.readLine()));
		imW = Float.valueOf(is.readLine());
		imH = Float.valueOf(is.readLine());

		int exCount = 0;
		int depCount = 0;
		String exWord = "Exp";
		String depWord = "Dep";
		String markStr = "";
		String thKey = "";
		String tempStr = "";

		while (!(markStr = is.readLine()).equals("nullnullnull")) {
		
			if (markStr.equals("word")) {
				//load into props
				thKey = exWord + String.valueOf(exCount);
				exCount++;
				equateKeys.addElement(thKey);
				props.put(thKey, is.readLine());
			
			} else if (markStr.equals("dependent")) {
				tempStr = thKey;
				thKey = depWord + String.valueOf(depCount);
				depCount++;
				//load into dependentkeys vector
				dependentKeys.addElement(thKey);
			
				//put in Hashtable for inquisitives with value = currentAccessor.
				//line is name of inquisitive
				//map name of form1 = tempStr
				inquisNames.put(tempStr, is.readLine());
			
				//get name of trigger
				markStr = is.readLine();
				Object accer = trigNames.get(markStr);
			
				if (accer == null) {
				
					Vector vec = new Vector();
					vec.addElement(tempStr);
					trigNames.put(markStr, vec);
				} else {
					Vector evec = (Vector) accer;
					evec.addElement(tempStr);
				}
			
			} else if (markStr.equals("thread")) {
				constructRunnable(is);
			}
		}
	}

	/**
	 * Recalculates the lifecycle info and paints it.
	 */
	public void recalEquation() {

		StringBuffer sbuff = new StringBuffer();
		int limit = equateKeys.size();

		for (int dt = 0; dt < limit; dt++) {
			sbuff.append(String.valueOf(props.get(equateKeys.elementAt(dt))));
		}

		// The joined values must form a URL. Any failure is swallowed and leaves the previous
		// drawing in place.
		String tempStr = sbuff.toString();
		try {
			java.awt.MediaTracker tracker = new java.awt.MediaTracker(new java.awt.Label());
			java.awt.Image newImage = java.awt.Toolkit.getDefaultToolkit().createImage(new java.net.URL(tempStr)).getScaledInstance(iimW, iimH, java.awt.Image.SCALE_DEFAULT);

			tracker.addImage(newImage, 0);
			// This blocks until the scaled image has loaded, so drawImage paints the whole image
			// rather than part of it.
			tracker.waitForID(0);
			thGraph.drawImage(newImage, 0, 0, null);

			repaintVisDis();

		} catch (Exception pIgnore) {
		}
	}

	/**
	 * Calculates displayable image dimensions of the defined ImageComponent.
	 */
	public void setImageDimensions(Dimension pDim) {

		// For example, imW 0.5 and a width of 640 give 320. Math.rint rounds halves to the even
		// neighbour.
		iimW = (int) Math.rint(imW * pDim.width);
		iimH = (int) Math.rint(imH * pDim.height);
	}

}
