package RenleVo;

import java.awt.List;
import java.io.BufferedReader;

/**
 * This is an example of an Inquisitive, which responds to a plain List of textual
 * instructions.
 */

public class ListVComponent extends List implements Inquisitive {

	/**
	 * Until the stream sets them, the defaults cover the whole form: origin 0,0 and size 1 by 1.
	 */
	Float formX = new Float(0);
	Float formY = new Float(0);
	Float formWidth = new Float(1);
	Float formHeight = new Float(1);

	/**
	 * Makes an instance of ListVComponent.
	 * @param inum  The number of rows.
	 */
	public ListVComponent(int inum) {
		super(inum);
	}

	/**
	 * Returns the currently selected item.
	 */
	public Object getInstructions() {
		// AWT returns null when no item, or more than one item, is selected.
		return getSelectedItem();
	}

	/**
	 * Reads and assigns class attributes from external source.
	 * @param is  A reference to the BufferedReader input file.
	 */
	public void initializeFromStream(BufferedReader is) throws Exception {
		// Four float lines come first. After them, each line up to "`````" becomes a list item, in
		// order, with duplicates kept.
		setFormX(Float.valueOf(is.readLine()));
		setFormY(Float.valueOf(is.readLine()));
		setFormWidth(Float.valueOf(is.readLine()));
		setFormHeight(Float.valueOf(is.readLine()));

		String item = "";
		while (!(item = is.readLine()).equals("`````")) {
			add(item);
		}
	}

	/**
	 * Returns normalized form X.
	 * @return Form X.
	 */
	public float getFormX() {
		return formX;
	}

	/**
	 * Returns normalized form Y.
	 * @return Form Y.
	 */
	public float getFormY() {
		return formY;
	}

	/**
	 * Returns normalized form height.
	 * @return form height.
	 */

	public float getFormHeight() {
		return formHeight;
	}

	/**
	 * Returns normalized form width.
	 * @return Form width.
	 */
	public float getFormWidth() {
		return formWidth;
	}

	public void setFormX(float pVar) {
		formX = new Float(pVar);
	}

	public void setFormY(float pVar) {
		formY = new Float(pVar);
	}

	public void setFormWidth(float pVar) {
		formWidth = new Float(pVar);
	}

	public void setFormHeight(float pVar) {
		formHeight = new Float(pVar);
	}
}
