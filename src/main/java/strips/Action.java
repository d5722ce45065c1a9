/*
 * Models a Sokoban step as a planning action built from its type and a cell value, filling in
 * precondition and effect clauses that the planner checks and then applies to its knowledge base.
 * A push type names the cell of the box being pushed, and the two helpers work out the cell the
 * character stands on and the cell the box lands in. A "move" value holds two cells separated by a
 * space. For any other type, both clauses stay null.
 */
package strips;

public class Action extends SokPredicate {
	Clause preconditions;
	Clause effects;
	
	public Action(String type, String id, String value) {
		super(type, id, value);
		
		//push actions
		if (type.startsWith("push")){
			// Example for pushDown on "2,3": the character must be at "1,3" and the box goes to
			// "3,3".
			String preValue = preValueByType(type, value);
			String postValue = postValueByType(type, value);
			
			// define preconditions
			Clause preconditons = new Clause(
					new SokPredicate("characterAt", "", preValue), 
					new SokPredicate("boxAt", "?", value),
					new SokPredicate("clearAt", id, postValue));
			this.setPreconditions(preconditons);
			
			// define effects
			Clause effect = new Clause(
					new SokPredicate("clearAt", "", preValue),
					new SokPredicate("characterAt", "", value), 
					new SokPredicate("boxAt", id, postValue));
			this.setEffects(effect);
		}
		//move
		else if (type.equals("move")){
			// The value is split by a single space, so "1,1 4,2" moves from "1,1" to "4,2"; the
			// effects clear the start cell and place the character at the end cell.
			String destvalue = value.split(" ")[1];
			
			// define preconditions
			Clause preconditons = new Clause(
					new SokPredicate("path", "", value));
			this.setPreconditions(preconditons);
			
			// define effects
			Clause effect = new Clause(
					new SokPredicate("characterAt", "", destvalue),
					new SokPredicate("clearAt", "", value.split(" ")[0]));
			this.setEffects(effect);			
		}
			
	}

		
	/**
	 * Returns null for a type that is not one of the four pushes; a value without a comma throws
	 * on xy[1].
	 */
	private String postValueByType(String type, String value) {
		String newValue = null;
		String[] xy = value.split(",");
		int x =  Integer.parseInt(xy[0]);
		int y =  Integer.parseInt(xy[1]);
		
		switch (type) {
		case "pushDown":
			newValue = (x+1) + "," + y;
			break;
		case "pushUp":
			newValue = (x-1) + "," + y;
			break;
		case "pushLeft":
			newValue = x + "," + (y-1);
			break;
		case "pushRight":
			newValue = x + "," + (y+1);
			break;
		default:
			break;
		}
		
		return newValue;
	}
	
	/**
	 * Mirrors postValueByType, stepping one cell back against the push direction: pushRight on
	 * "2,3" gives "2,2".
	 */
	public String preValueByType(String type, String value) {
		String newValue = null;
		String[] xy = value.split(",");
		int x =  Integer.parseInt(xy[0]);
		int y =  Integer.parseInt(xy[1]);
		
		switch (type) {
		case "pushDown":
			newValue = (x-1) + "," + y;
			break;
		case "pushUp":
			newValue = (x+1) + "," + y;
			break;
		case "pushLeft":
			newValue = x + "," + (y+1);
			break;
		case "pushRight":
			newValue = x + "," + (y-1);
			break;
		default:
			break;
		}
		
		return newValue;
	}
	
	public Clause getPreconditions() {
		return preconditions;
	}

	public void setPreconditions(Clause preconditions) {
		this.preconditions = preconditions;
	}

	public Clause getEffects() {
		return effects;
	}

	public void setEffects(Clause effects) {
		this.effects = effects;
	}

}
