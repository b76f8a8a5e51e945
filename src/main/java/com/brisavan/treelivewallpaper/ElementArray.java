package com.brisavan.treelivewallpaper;

import java.util.ArrayList;

/**
 * An array list of elements with helpful utilities; adding and removing is synchronized
 */
public class ElementArray {
	ArrayList<Element> mElements = new ArrayList<Element>();

	/**
	 * Index -1 appends ele; any other index removes that position and ignores ele. Only this
	 * method locks the list.
	 */
	void update(Element ele, int index) {
		synchronized (mElements) {
			if (index == -1)
				mElements.add(ele);
			else
				mElements.remove(index);
		}
	}

	int size() {
		return mElements.size();
	}

	Element query(int index) {
		if ((index < 0) || (index >= mElements.size()))
			return null;
		return mElements.get(index);
	}

	public void animate(long elapsedTime, int index) {
		mElements.get(index).animate(elapsedTime);
	}
}
