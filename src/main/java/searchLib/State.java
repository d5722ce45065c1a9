package searchLib;

/**
 * A null cameFrom marks the initial state of a search.
 */
public class State<T> {
	T state;
	// the state this one was reached from, and by which action
	State<T> cameFrom;
	Action action;

	public State(T state) {
		this.state = state;
	}

	public T getState() {
		return state;
	}
}
