/*
 * Callbacks for a cycle's start and finish, each given the registration name.
 */
package RenleVo;

public interface CycleListener
{
	public abstract void cycleFinished(String lName);
	public abstract void cycleStarted(String lName);
}
