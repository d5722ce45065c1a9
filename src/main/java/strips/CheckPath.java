/*
 * Decides, while it is being built, whether the character can walk from the first cell to the
 * second cell in the space-separated value. It runs a breadth-first search over cells that the
 * given knowledge base marks clearAt with this action's id. If a route exists, the action's effect
 * asserts a path fact for the value. Otherwise its precondition becomes a deadEnd fact, so the
 * planner stops when it reaches that precondition.
 */
package strips;

import java.util.HashMap;

import searchLib.BFS;
import searchLib.Searchable;
import searchLib.Solution;
import searchLib.State;

public class CheckPath extends Action {
	Searchable<String> soko;
	Solution sol;
	
	public CheckPath(String type, String id, String value, Clause kb) {
		super(type, id, value);
		
		//define soko as searchable
		soko = new Searchable<String> (){
			public State<String> getInitialState(){
				return new State<String>(value.split(" ")[0]);
			}

			@Override
			public State<String> getGoalState() {
				return new State<String>(value.split(" ")[1]);
			}

			@Override
			public HashMap<searchLib.Action, State<String>> getAllPossibleMoves(State<String> s) {
				HashMap<searchLib.Action, State<String>> map = new HashMap<>();
				String pos = s.getState();
				String[] xy = pos.split(",");
				int x =  Integer.parseInt(xy[0]);
				int y =  Integer.parseInt(xy[1]);
				boolean l = false;
				boolean r = false;
				boolean u = false;
				boolean d = false;
				Predicate left = new SokPredicate("clearAt", id, x+","+(y-1));
				Predicate right = new SokPredicate("clearAt", id, x+","+(y+1));
				Predicate up = new SokPredicate("clearAt", id, (x-1)+","+y);
				Predicate down = new SokPredicate("clearAt", id, (x+1)+","+y);
				for (Predicate p: kb.getPredicates()) {
					if (p.satisfies(left))
						l = true;
					if (p.satisfies(right))
						r = true;
					if (p.satisfies(up))
						u = true;
					if (p.satisfies(down))
						d = true;
				}
				if (l)
					map.put(new searchLib.Action("move left"), new State<String>(x+","+(y-1)));
				if (r)
					map.put(new searchLib.Action("move right"), new State<String>(x+","+(y+1)));
				if (u)
					map.put(new searchLib.Action("move up"), new State<String>((x-1)+","+y));
				if (d)
					map.put(new searchLib.Action("move down"), new State<String>((x+1)+","+y));
				return map;
			}
		};

		// soko must be assigned before this call, because sokoPath searches it.
		if (this.sokoPath()) {
			Clause effect = new Clause(new SokPredicate("path", "", value));
			this.setEffects(effect);
		} else {
			Clause precondition = new Clause(new SokPredicate("deadEnd", "", value));
			this.setPreconditions(precondition);
		}
	}
	
	public boolean sokoPath() {
		BFS<String> bfs = new BFS<String>();
		// A null result from the search is taken to mean no route, and sol stays null; Strips
		// later calls toString on it for checkPath actions.
		sol = bfs.search(soko);
		if(sol!=null)
			return true;
		return false;
	}

	public Solution getBFSSolution() {
		return sol;
	}
}
