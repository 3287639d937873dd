/*
 * Checks that a NullLayoutManager on the owner keeps a child at the bounds set on it, while the
 * child's own BoxLayout still lays out the child's contents, putting the button at the child's
 * origin at the full 200 x 100.
 */
package RenleVo;

import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Panel;
import java.awt.Rectangle;

import javax.swing.BoxLayout;

import org.junit.Test;

public class NullLayoutManagerTest
{
	@Test
	public void aChildsOwnLayoutLaysOutTheChildAndLeavesTheOwnerAlone() throws Exception
	{
		Panel owner = new Panel();
		owner.setLayout(new NullLayoutManager(owner));
		Panel child = new Panel();
		child.setLayout(new BoxLayout(child, BoxLayout.X_AXIS));
		Button inChild = new Button("in");
		child.add(inChild);
		owner.add(child);
		owner.setSize(400, 300);
		child.setBounds(10, 20, 200, 100);

		owner.invalidate();
		owner.doLayout();

		assertEquals(new Rectangle(10, 20, 200, 100), child.getBounds());
		assertEquals(new Rectangle(0, 0, 200, 100), inChild.getBounds());
	}
}
