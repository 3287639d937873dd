package RenleVo;

import java.io.BufferedReader;

/**
 * An interface designating objects that can be added to a ComponentLifeDef definition as an element
 * of instructions. All such elements are queried for a command string, which is then used to specifically
 * alter the PropertySpace of the ComponentLifeDef. A plurality of getInstructions() return values is allowed (to be
 * handled by the ComponentLifeDef).
 */

public interface Inquisitive {

	/**
	 * Picks out the instructions, or emits an event.
	 */
	public abstract Object getInstructions();

	/**
	 * Initializes the values of this class if externally-defined.
	 */
	public abstract void initializeFromStream(BufferedReader is) throws Exception;

	/**
	 * Returns normalized form X.
	 * @return Form X.
	 */
	public float getFormX();

	/**
	 * Returns normalized form Y.
	 * @return Form Y.
	 */
	public abstract float getFormY();

	/**
	 * Returns normalized form height.
	 * @return form height.
	 */

	public abstract float getFormHeight();

	/**
	 * Returns normalized form width.
	 * @return Form width.
	 */
	public abstract float getFormWidth();

	/**
	 * The setters take the same normalized values the getters return. ListVComponent fills all
	 * four from its stream in the order x, y, width, height.
	 */
	public abstract void setFormX(float pVar);

	public abstract void setFormY(float pVar);

	public abstract void setFormWidth(float pVar);

	public abstract void setFormHeight(float pVar);
}
