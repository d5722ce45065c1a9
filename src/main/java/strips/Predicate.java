/*
 * A typed fact with an id and a value, matched against other facts by satisfies and printed as
 * "type_id=value".
 */
package strips;

public class Predicate {
	String type;
	String id;
	String value;
	
	public Predicate(String type, String id, String value) {
		this.type = type;
		this.id = id;
		this.value = value;
	}
	
	public boolean satisfies(Predicate p) {
		// A characterAt fact skips the type check, so it can satisfy a predicate of another type
		// if the id and value match.
		if (!type.equals(p.type) && !(type.equals("characterAt")) )
			return false;
		// The argument's id "?" acts as a wildcard: the fact boxAt_b=2,3 satisfies the query
		// boxAt_?=2,3.
		if ((!id.equals(p.id)) && (!p.id.equals("?")))
			return false;
		if (!value.equals(p.value))
			return false;
		return true;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public boolean contradicts(Predicate p) {
		// Always false at this level, so Clause.update removes nothing for a plain Predicate.
		return false;
	}
	
	@Override
	public int hashCode() {
		// Concatenates the three fields before hashing, so type "ab" with id "c" hashes the same
		// as type "a" with id "bc".
		return (type+id+value).hashCode();
	}

	@Override
	public String toString() {
		return type+"_"+id+"="+value;
	}
	
	public boolean equals(Predicate p) {
		if (type.equals(p.type) && id.equals(p.id) && value.equals(p.value))
			return true;
		return false;
	}
	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
