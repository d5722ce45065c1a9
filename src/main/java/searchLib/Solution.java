package searchLib;

import java.util.LinkedList;

/**
 * The actions from the initial state to the goal, in order.
 */
public class Solution {
	LinkedList<Action> actions = new LinkedList<Action>();

	@Override
	public String toString() {
		// Steps are joined by newlines with none trailing; no actions give an empty string.
		String s = "";
		for (Action a : actions)
			s += (s.isEmpty() ? "" : "\n") + a;
		return s;
	}
}
