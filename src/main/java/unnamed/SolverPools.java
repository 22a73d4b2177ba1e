package unnamed;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

public class SolverPools {
	/**
	 * Each pool holds up to 256 recycled objects; variableArray starts with 32 slots.
	 */
	public Pool<ArrayRow> RowPool = new SimplePool<ArrayRow>(256);
	public Pool<ArrayRow> TempRowPool = new SimplePool<ArrayRow>(256);
	public Pool<SolverVariable> VariablePool = new SimplePool<SolverVariable>(256);
	public SolverVariable[] variableArray = new SolverVariable[32];
}
