/*
 * Plans with a goal stack, starting from the goal clause. A clause the knowledge base does not
 * satisfy is expanded by pushing its members above it. Each unsatisfied single predicate is
 * replaced by a satisfying action, with its preconditions pushed on top. A popped action updates
 * the knowledge base and is added to the plan. Alongside the plan, actions records readable move
 * strings, or just "Dead end" when a deadEnd fact is reached or no action is found.
 */
package strips;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class Strips implements Planner {
	List <String> actions;
	
	public Strips () {
		actions = new ArrayList<String>();
	}

	@Override
	public List<Action> plan(Plannable plannable) {
		LinkedList <Action> plan = new LinkedList <>();
		Stack<Predicate> stack = new Stack<Predicate>();
		// Resets moves left over from an earlier call, since the list is a field.
		actions.clear();
		stack.push(plannable.getGoal());

		while (!stack.isEmpty()) {
			Predicate top = stack.peek();
			
			//if dead end clear the lists and return
			if (top.type.equals("deadEnd")){
				plan.clear();
				actions.clear();
				actions.add("Dead end");
				return plan;
			}
			
			//apply action
			if (top instanceof Action) {
				stack.pop();
				Action a = (Action) top;
				// Updates the Clause from getKnowledgebase in place, so later checks see these
				// effects only if the same object is returned each time.
				plannable.getKnowledgebase().update(a.effects);

				// update action list
				if (a.type.equals("checkPath")){
					CheckPath checkPath = (CheckPath)a;
					actions.add(checkPath.getBFSSolution().toString());
				}
				if (a.type.equals("pushRight"))
					actions.add("move right");
				if (a.type.equals("pushLeft"))
					actions.add("move left");
				if (a.type.equals("pushUp"))
					actions.add("move up");
				if (a.type.equals("pushDown"))
					actions.add("move down");
				
				plan.add(a);
			} else if (!plannable.getKnowledgebase().satisfies(top)) {
				//a clause
				if (top instanceof Clause) {
					Clause c = (Clause) top;
					// Members are pushed by type, so they are popped in reverse: deadEnd first,
					// then boxAt, clearAt, characterAt and path last. The clause stays on the
					// stack and is popped only once the knowledge base satisfies it.
					for (Predicate p : c.predicates) {
						if (p.getType().equals("path"))
							stack.push(p);
					}
					for (Predicate p : c.predicates) {
						if (p.getType().equals("characterAt"))
							stack.push(p);
					}
					for (Predicate p : c.predicates) {
						if (p.getType().equals("clearAt"))
							stack.push(p);
					}
					for (Predicate p : c.predicates) {
						if (p.getType().equals("boxAt"))
							stack.push(p);
					}
					for (Predicate p : c.predicates) {
						if (p.getType().equals("deadEnd"))
							stack.push(p);
					}
				} 
				//single predicate
				else {
					stack.pop();
					Action action = plannable.getsatisfyingAction(top);

					//dead end
					if (action == null) {
						plan.clear();
						actions.clear();
						actions.add("Dead end");
						return plan;
					}
					
					// The action goes under its preconditions, so the preconditions are resolved
					// before the action is applied.
					stack.push(action);
					if (action.getPreconditions() != null)
						stack.push(action.getPreconditions());
				}
			} else 
				stack.pop();
		}
		return plan;
	}

	public List<String> getActions() {
		return actions;
	}
}
