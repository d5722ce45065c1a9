/*
 * Breadth-first search that records, for each state when first seen, the state and action it came
 * from, so the route can be rebuilt backwards from the goal. States are compared with equals and
 * hashed into the visited set.
 */
package searchLib;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

public class BFS<T> {

	/**
	 * Returns a shortest route from the initial state to the goal, or null when there is none.
	 */
	public Solution search(Searchable<T> s) {
		T goal = s.getGoalState().getState();
		LinkedList<State<T>> open = new LinkedList<State<T>>();
		HashSet<T> visited = new HashSet<T>();
		State<T> init = s.getInitialState();
		open.add(init);
		visited.add(init.getState());
		while (!open.isEmpty()) {
			State<T> current = open.poll();
			if (current.getState().equals(goal)) {
				Solution sol = new Solution();
				// Walks back to the first state without a predecessor, prepending so that the
				// actions read from start to goal.
				for (State<T> st = current; st.cameFrom != null; st = st.cameFrom)
					sol.actions.addFirst(st.action);
				return sol;
			}
			for (Map.Entry<Action, State<T>> e : s.getAllPossibleMoves(current).entrySet()) {
				State<T> next = e.getValue();
				if (visited.add(next.getState())) {
					next.cameFrom = current;
					next.action = e.getKey();
					open.add(next);
				}
			}
		}
		return null;
	}
}
