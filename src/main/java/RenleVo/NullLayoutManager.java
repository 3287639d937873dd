package RenleVo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class implementing the LayoutManager2 interface that allows constraint-based movement
 * and understands resizing.
 */


public class NullLayoutManager implements LayoutManager2 {

	Vector compVec = new Vector();
	Hashtable consHash = new Hashtable();
	/**
	 * This lock guards every access to compVec.
	 */
	String syncVec = "";
	/**
	 * This flag starts true, so the first layoutContainer call lays out. invalidateLayout sets it
	 * and layoutContainer clears it. It is volatile because the two may run on different threads.
	 */
	volatile boolean doLayout = true;
	Component itsComponent;

	/**
	 * The size is 0 by 0 until setDim is called. Any side below 1 makes the size methods fall back
	 * to other sources.
	 */
	Dimension thDim = new Dimension(0, 0);


	/** Returns an instance of NullLayoutManager for the given component.
	  */
	public NullLayoutManager(Component pMyComponent) {
		itsComponent = pMyComponent;
	}

	/**
	 * Adds the Component and records its layout constraints, if any.
	 */
	public void addLayoutComponent(Component comp, Object constr) {
		synchronized (syncVec) {
			compVec.addElement(comp);
		}
		// A null constraint leaves no entry, since Hashtable rejects null values.
		if (constr != null) {
			consHash.put(comp, constr);
		}
	}

	/**
	 * Adds the Component; the name is ignored.
	 */
	public void addLayoutComponent(String name, Component comp) {
		// The name is dropped and no constraint is recorded.
		synchronized (syncVec) {
			compVec.addElement(comp);
		}
	}

	/**
	 * Does nothing, overriding LayoutManager2.
	 * @return 0.0f
	 */
	public float getLayoutAlignmentX(Container target) {
		return 0.0f;
	}

	/**
	 * Does nothing, overriding LayoutManager2.
	 * @return 0.0f
	 */
	public float getLayoutAlignmentY(Container target) {
		return 0.0f;
	}

	/**
	 * Descends through containers that have no layout, or a plain LayoutManager. It stops at a
	 * LayoutManager2 after invalidating it. pOwner is only passed down.
	 */
	public void invalCon(Container pCon, Container pOwner) {
	
		LayoutManager layer = pCon.getLayout();
	
		if (layer == null) {
		
			int tSize = pCon.getComponentCount();
			Component tComp;
		
			for (int i = 0; i < tSize; i++) {
			
				tComp = pCon.getComponent(i);
				if (tComp instanceof Container) {
					invalCon((Container) tComp, pOwner);
				}
			}
		} else {
		
			if (layer instanceof LayoutManager2) {
				((LayoutManager2) layer).invalidateLayout(pCon);
			} else {
			
				int tSize = pCon.getComponentCount();
				Component tComp;
			
				for (int i = 0; i < tSize; i++) {
				
					tComp = pCon.getComponent(i);
					if (tComp instanceof Container) {
						invalCon((Container) tComp, pOwner);
					}
				}
			}
		}
	}

	/**
	 * Marks the layout for recalculation and invalidates the layouts of all child Containers.
	 *
	 * @param target  A valid Container.
	 */
	public void invalidateLayout(Container target) {
		// Set before the walk so the next layoutContainer call runs.
		doLayout = true;
		synchronized (syncVec) {
			int tSize = compVec.size();
			Component tComp = null;
		
			for (int i = 0; i < tSize; i++) {
			
				tComp = (Component) compVec.elementAt(i);
				if (tComp instanceof Container) {
					invalCon((Container) tComp, target);
				}
			}
		}
	}

	/**
	 * A container with a layout manager is laid out by it and not descended further. Only
	 * containers without one are walked into.
	 */
	public void layoutCon(Container pCon, Container pOwner) {

		LayoutManager layer = pCon.getLayout();
		if (layer == null) {
			int tSize = pCon.getComponentCount();
			Component tComp;
		
			for (int i = 0; i < tSize; i++) {
			
				tComp = pCon.getComponent(i);
				if (tComp instanceof Container) {
					layoutCon((Container) tComp, pOwner);
				}
			}
		} else {
			layer.layoutContainer(pCon);
		}
	}


	/**
	 * Lays out all child Containers, if the layout has been invalidated.
	 * @param target  a valid Container to control.
	 */
	public void layoutContainer(Container target) {

		// Layout runs once per invalidation. A second call without an invalidateLayout in between
		// does nothing.
		if (doLayout) {
		
			synchronized (syncVec) {
			
				int tSize = compVec.size();
				Component tComp = null;
			
				for (int i = 0; i < tSize; i++) {
				
					tComp = (Component) compVec.elementAt(i);
					if (tComp instanceof Container) {
						layoutCon((Container) tComp, target);
					}
				}
			}
		
			doLayout = false;
		}
	}

	/**
	 * Returns the current size of the managed component.
	 */
	public Dimension maximumLayoutSize(Container target) {
		Dimension layoutDim = thDim;

		if (layoutDim.width < 1 || layoutDim.height < 1) {
		
			layoutDim = itsComponent.getSize();
			if (layoutDim.width < 1 || layoutDim.height < 1) {
			
				// The target's size is used only when it holds exactly one component.
				if (target.getComponentCount() == 1) {
					layoutDim = target.getSize();
				}
				if (layoutDim.width < 1 || layoutDim.height < 1) {
				
					int tMaxX = 0;
					int tMaxY = 0;
					Component tComp;
					Rectangle tRec;
				
					synchronized (syncVec) {
					
						int tSize = compVec.size();
						for (int i = 0; i < tSize; i++) {
						
							tComp = (Component) compVec.elementAt(i);
							tRec = tComp.getBounds();
							if (tRec.x + tRec.width > tMaxX) {
								tMaxX = tRec.x + tRec.width;
							}
							if (tRec.y + tRec.height > tMaxY) {
								tMaxY = tRec.y + tRec.height;
							}
						}
					}
				
					layoutDim = new Dimension(tMaxX, tMaxY);
				}
			}
		}

		return itsComponent.getSize();
	}

	/**
	 * This should represent the minimum allowable dimensions, but it does not yet work correctly.
	 */
	public Dimension minimumLayoutSize(Container target) {

		Dimension layoutDim = thDim;

		if (layoutDim.width < 1 || layoutDim.height < 1) {
		
			layoutDim = itsComponent.getSize();
			if (layoutDim.width < 1 || layoutDim.height < 1) {
			
				if (target.getComponentCount() == 1) {
					layoutDim = target.getSize();
				}
				if (layoutDim.width < 1 || layoutDim.height < 1) {
				
					int tMaxX = 0;
					int tMaxY = 0;
					Component tComp;
					Rectangle tRec;
				
					synchronized (syncVec) {
					
						int tSize = compVec.size();
						for (int i = 0; i < tSize; i++) {
						
							tComp = (Component) compVec.elementAt(i);
							tRec = tComp.getBounds();
							if (tRec.x + tRec.width > tMaxX) {
								tMaxX = tRec.x + tRec.width;
							}
							if (tRec.y + tRec.height > tMaxY) {
								tMaxY = tRec.y + tRec.height;
							}
						}
					}
				
					layoutDim = new Dimension(tMaxX, tMaxY);
				}
			}
		}

		return itsComponent.getSize();

	}

	/**
	 * Returns the set dimension, else the component's size, else the bounding size of the children.
	 */
	public Dimension preferredLayoutSize(Container target) {

		// The fallback order is thDim, then the managed component's size, then the lone child
		// case, then the children's bounding box. For example, children at (10,10,50,20) and
		// (0,40,30,30) give 60 by 70.
		Dimension layoutDim = thDim;

		if (layoutDim.width < 1 || layoutDim.height < 1) {
		
			layoutDim = itsComponent.getSize();
			if (layoutDim.width < 1 || layoutDim.height < 1) {
			
				if (target.getComponentCount() == 1) {
					layoutDim = target.getSize();
				}
				if (layoutDim.width < 1 || layoutDim.height < 1) {
				
					int tMaxX = 0;
					int tMaxY = 0;
					Component tComp;
					Rectangle tRec;
				
					synchronized (syncVec) {
					
						int tSize = compVec.size();
						for (int i = 0; i < tSize; i++) {
						
							tComp = (Component) compVec.elementAt(i);
							tRec = tComp.getBounds();
							if (tRec.x + tRec.width > tMaxX) {
								tMaxX = tRec.x + tRec.width;
							}
							if (tRec.y + tRec.height > tMaxY) {
								tMaxY = tRec.y + tRec.height;
							}
						}
					}
				
					layoutDim = new Dimension(tMaxX, tMaxY);
				}
			}
		}

		return layoutDim;
	}

	/**
	 * Removes the Component and its layout constraints.
	 */
	public void removeLayoutComponent(Component comp) {
		synchronized (syncVec) {
			// Vector.remove drops only the first occurrence, so a component added twice stays
			// listed once.
			compVec.remove(comp);
		}
		consHash.remove(comp);
	}

	/**
	 * Records the dimension for the given component.
	 */
	public void setChildDimension(Component comp, Dimension dim) {
		// Overwrites any constraint stored for this component by addLayoutComponent.
		consHash.put(comp, dim);
	}

	/**
	 * Sets the fixed layout dimension, checked first by the layout size methods.
	 */
	public void setDim(Dimension pDim) {
		// Keeps the given object itself, so later changes to it affect layout sizing.
		thDim = pDim;
	}
}
