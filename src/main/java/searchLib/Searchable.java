/*
 * Supplies the start and goal states and each state's successors, keyed by the action that reaches
 * them.
 */
package searchLib;

import java.util.HashMap;

public interface Searchable<T> {
	public State<T> getInitialState();
	public State<T> getGoalState();
	public HashMap<Action, State<T>> getAllPossibleMoves(State<T> s);
}
