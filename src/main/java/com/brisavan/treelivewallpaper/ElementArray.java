package com.brisavan.treelivewallpaper;

import java.util.ArrayList;

/**
 * An array list of elements with helpful utilities; every access is synchronized
 */
public class ElementArray {
	ArrayList<Element> mElements = new ArrayList<Element>();

	/**
	 * Index -1 appends ele; any other index removes that position and ignores ele.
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
		synchronized (mElements) {
			return mElements.size();
		}
	}

	Element query(int index) {
		synchronized (mElements) {
			if ((index < 0) || (index >= mElements.size()))
				return null;
			return mElements.get(index);
		}
	}

	public void animate(long elapsedTime, int index) {
		synchronized (mElements) {
			mElements.get(index).animate(elapsedTime);
		}
	}
}
