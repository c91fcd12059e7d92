package unnamed;

/**
 * One fixed step over a shared KeccakState; KeccakPermutation, RoundStep and StatePermutation
 * implement it.
 */
interface RoundFunction {
    void apply(byte[] input, byte[] output);
}
