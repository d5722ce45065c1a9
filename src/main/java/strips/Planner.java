/*
 * A planner turns a Plannable problem into an ordered list of actions.
 */
package strips;

import java.util.List;

public interface Planner {

 public List<Action> plan(Plannable problem);
}
