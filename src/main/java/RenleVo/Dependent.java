/*
 * Contract for definitions that register with a Triggerable and recompute when an expression key
 * changes.
 */
package RenleVo;

public interface Dependent
{
	public abstract void addDependable(Triggerable tNew, String eUpdate);
	public abstract void updateEquation(String expKey);
}
