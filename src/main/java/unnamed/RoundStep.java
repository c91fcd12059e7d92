/*
 * Rewrites a fixed set of integer words in a shared KeccakState using one long straight-line run
 * of AND, AND-NOT, OR and XOR assignments, with no loops, branches, shifts or arithmetic. Because
 * only bitwise operators appear, bit k of every result depends only on bit k of the words read, so
 * each bit position is processed independently of the others. Some words are updated by XORing a
 * derived value into their old content. Many others serve as scratch and are overwritten several
 * times, so statement order is the data flow: moving one statement changes what later statements
 * read. RoundStep takes the state at construction, and each apply call runs the whole sequence,
 * ignoring its byte-array arguments.
 */
package unnamed;

/**
 * Holds one KeccakState and rewrites a fixed set of its words in place on every apply call; it
 * keeps no per-call state of its own. Calls sharing one KeccakState must not overlap, because each
 * assignment reads and writes that object's fields without locking.
 */
final class RoundStep implements RoundFunction {
    /**
     * Fixed at construction; apply reaches every word through this reference, so each assignment
     * is visible to any other holder of the same KeccakState as soon as it runs.
     */
    private final KeccakState state;

    /**
     * The reference is stored as given, so every apply call mutates the caller's KeccakState
     * object directly. A null state is not rejected here; it only fails with a
     * NullPointerException at the first field access in apply.
     */
    RoundStep(KeccakState state) {
        this.state = state;
    }

    // Fixed boolean network over the shared state words; the byte arrays are not used here.
    @Override
    public final void apply(byte[] input, byte[] output) {
        // Opening section: values derived only from s29, s45, s53 and s103 are parked in s118,
        // s88, s141, s77, s140, s159, s112, s104, s67, s164 and s129. Apart from building one
        // another, they are read again only after s37 is refreshed further down, so they must be
        // computed before s103 is overwritten there. Bitwise example: s29 = 1100 and s45 = 1010
        // give s118 = 0100, which then flips the matching bit of s149.
        this.state.s118 = this.state.s29 & ~this.state.s45;
        this.state.s149 = this.state.s118 ^ this.state.s149;
        // s118 can be reused at once because its AND-NOT value is already folded into s149; the
        // OR/XOR value stored here is the one later combined with s37.
        this.state.s118 = this.state.s53 | this.state.s45;
        this.state.s118 = this.state.s103 ^ this.state.s118;
        this.state.s88 = this.state.s45 ^ this.state.s29;
        this.state.s141 = this.state.s88 ^ this.state.s53;
        this.state.s77 = this.state.s88 & ~this.state.s53;
        this.state.s139 = this.state.s45 & this.state.s29;
        this.state.s140 = this.state.s139 & ~this.state.s53;
        // s140 ends up equal to s139 & s53, because XORing s139 with s139 & ~s53 clears exactly
        // the bits where s53 is 0. Example: s139 = 1 and s53 = 0 give 1 ^ 1 = 0, while s53 = 1
        // gives 1 ^ 0 = 1.
        this.state.s140 = this.state.s139 ^ this.state.s140;
        // s159 and s112 both start from s53 | s139; s159 is XORed with s103, while s112 keeps the
        // raw OR until it is widened with s37 later.
        this.state.s159 = this.state.s53 | this.state.s139;
        this.state.s159 = this.state.s103 ^ this.state.s159;
        this.state.s112 = this.state.s53 | this.state.s139;
        // Since s139 = s45 & s29, s29 & ~s139 reduces to s29 & ~s45, the same value first built in
        // s118; it is kept separately in s104 because s118 has already been overwritten.
        this.state.s104 = this.state.s29 & ~this.state.s139;
        this.state.s67 = this.state.s53 | this.state.s104;
        this.state.s67 = this.state.s103 ^ this.state.s67;
        // s164 and s129 share the inner term s139 & ~s53 but XOR it with different bases, s45 and
        // s29.
        this.state.s164 = this.state.s139 & ~this.state.s53;
        this.state.s164 = this.state.s45 ^ this.state.s164;
        this.state.s129 = this.state.s139 & ~this.state.s53;
        this.state.s129 = this.state.s29 ^ this.state.s129;
        // Builds an update for s7 from s34, s99, s100, s50 and s82: s82 and s72 are each rewritten
        // from their own old values, combined, and XORed into s7, which then serves as a mask
        // through much of the method.
        this.state.s82 &= ~this.state.s34;
        this.state.s82 = this.state.s99 ^ this.state.s82;
        this.state.s72 = this.state.s34 | this.state.s72;
        this.state.s72 = this.state.s100 ^ this.state.s72;
        this.state.s72 = this.state.s50 & ~this.state.s72;
        this.state.s72 = this.state.s82 ^ this.state.s72;
        this.state.s7 = this.state.s72 ^ this.state.s7;
        // s72 is free again because its previous value now lives inside s7.
        this.state.s72 = this.state.s26 & this.state.s34;
        this.state.s72 = this.state.s2 ^ this.state.s72;
        // Chained XOR: s133, s73 and s85 each absorb the previous result, so s25 ends as s25 ^ s85
        // ^ s73 ^ s133 ^ (s2 ^ (s26 & s34)) using the old values of the first four. The three
        // intermediate words are overwritten just below, so only s25 keeps the accumulated value.
        this.state.s133 = this.state.s72 ^ this.state.s133;
        this.state.s73 = this.state.s133 ^ this.state.s73;
        this.state.s85 = this.state.s73 ^ this.state.s85;
        this.state.s25 = this.state.s85 ^ this.state.s25;
        // From the new s25 and s17: s85 = s17 & ~s25 and s73 = s25 | s17. s133 reduces to s25 &
        // ~s17 because XORing s17 with s25 | s17 cancels every bit where s17 is set; s133 is then
        // masked by s33 and by ~s9.
        this.state.s85 = this.state.s17 & ~this.state.s25;
        this.state.s73 = this.state.s25 | this.state.s17;
        this.state.s133 = this.state.s25 | this.state.s17;
        this.state.s133 = this.state.s17 ^ this.state.s133;
        this.state.s133 = this.state.s33 & ~this.state.s133;
        this.state.s133 &= ~this.state.s9;
        this.state.s106 = this.state.s25 | this.state.s106;
        // s117, s132 and s57 form another XOR chain, so s57 gains s132 ^ s155 ^ (s117 & ~s34) from
        // their old values. The refreshed s57 then drives the following section together with s41,
        // s33, s3 and s25.
        this.state.s117 &= ~this.state.s34;
        this.state.s117 = this.state.s155 ^ this.state.s117;
        this.state.s132 = this.state.s117 ^ this.state.s132;
        this.state.s57 = this.state.s132 ^ this.state.s57;
        // s132 becomes s57 & s41, and s147 = s57 ^ ((s132 ^ s147) | s3). Wherever s3 is 1, the bit
        // of s147 is simply ~s57.
        this.state.s132 = this.state.s57 & this.state.s41;
        this.state.s147 = this.state.s132 ^ this.state.s147;
        this.state.s147 |= this.state.s3;
        this.state.s147 = this.state.s57 ^ this.state.s147;
        // s117 reduces to s132 & ~s33, that is s57 & s41 & ~s33. It is folded into s102, which is
        // then ORed with s25, so set bits of s25 force the result to 1.
        this.state.s117 = this.state.s33 & this.state.s132;
        this.state.s117 = this.state.s132 ^ this.state.s117;
        this.state.s102 = this.state.s117 ^ this.state.s102;
        this.state.s102 = this.state.s25 | this.state.s102;
        // With s132 = s57 & s41, s41 & ~s132 equals s41 & ~s57. s155 and s72 both receive s33 &
        // ~s117 here; s155 is rebuilt with s66 later, and s72 is immediately narrowed by s3.
        this.state.s117 = this.state.s41 & ~this.state.s132;
        this.state.s155 = this.state.s33 & ~this.state.s117;
        this.state.s72 = this.state.s33 & ~this.state.s117;
        this.state.s72 = this.state.s3 & ~this.state.s72;
        this.state.s82 = this.state.s117 ^ this.state.s33;
        // s100 = s33 & s41 & ~s57, and s99 keeps the s3 bits where s100 is 0; s100 is read again
        // when s124 is rebuilt.
        this.state.s100 = this.state.s41 & ~this.state.s57;
        this.state.s100 = this.state.s33 & this.state.s100;
        this.state.s99 = this.state.s3 & ~this.state.s100;
        // s119 gets s57 XORed in and feeds s74 = s49 | (s119 ^ (s25 | s119 | s3)), so a bit with
        // s49 = 1 yields 1 regardless of the rest. s119 is then reused to hold s33 & s57.
        this.state.s119 = this.state.s57 ^ this.state.s119;
        this.state.s74 = this.state.s119 | this.state.s3;
        this.state.s74 = this.state.s25 | this.state.s74;
        this.state.s74 = this.state.s119 ^ this.state.s74;
        this.state.s74 = this.state.s49 | this.state.s74;
        this.state.s119 = this.state.s33 & this.state.s57;
        this.state.s56 = this.state.s119 & ~this.state.s3;
        // s124 = s57 & ~s41 is XORed into s154, and the updated s154 is read again when s124 and
        // s155 are rebuilt below.
        this.state.s124 = this.state.s57 & ~this.state.s41;
        this.state.s154 = this.state.s124 ^ this.state.s154;
        this.state.s124 = this.state.s3 & this.state.s154;
        this.state.s124 = this.state.s25 | this.state.s124;
        // s66 is XORed with s57 | s41 and carried through s72 into s102. Shortly after, s66 is
        // overwritten with s57 ^ s41, so that XORed content survives only inside s72 and s102.
        this.state.s138 = this.state.s57 | this.state.s41;
        this.state.s66 = this.state.s138 ^ this.state.s66;
        this.state.s72 = this.state.s66 ^ this.state.s72;
        this.state.s102 = this.state.s72 ^ this.state.s102;
        this.state.s99 = this.state.s138 ^ this.state.s99;
        this.state.s99 &= ~this.state.s25;
        this.state.s72 = this.state.s3 & ~this.state.s57;
        this.state.s66 = this.state.s57 ^ this.state.s41;
        // s81 nests several masks around s66-based terms and ends as s102 ^ (s49 | ...); s81 is
        // read only to update s105.
        this.state.s81 = this.state.s33 & this.state.s66;
        this.state.s81 = this.state.s117 ^ this.state.s81;
        this.state.s81 = this.state.s3 & ~this.state.s81;
        this.state.s81 = this.state.s119 ^ this.state.s81;
        this.state.s81 &= ~this.state.s25;
        this.state.s81 = this.state.s56 ^ this.state.s81;
        this.state.s81 = this.state.s49 | this.state.s81;
        this.state.s81 = this.state.s102 ^ this.state.s81;
        this.state.s105 = this.state.s81 ^ this.state.s105;
        // s143 becomes s143 ^ s66 ^ s3, with s66 now equal to s57 ^ s41; it is held until s124 is
        // finished.
        this.state.s143 = this.state.s66 ^ this.state.s143;
        this.state.s143 = this.state.s3 ^ this.state.s143;
        // s155 is rebuilt three times in a row: first folded into s106, then into s99, then kept
        // as the s154-based value that enters s124. All three versions read s66 and s3, which must
        // not change in between.
        this.state.s155 = this.state.s66 ^ this.state.s155;
        this.state.s155 &= ~this.state.s3;
        this.state.s155 = this.state.s82 ^ this.state.s155;
        this.state.s106 = this.state.s155 ^ this.state.s106;
        this.state.s155 = this.state.s3 & this.state.s66;
        this.state.s155 = this.state.s82 ^ this.state.s155;
        this.state.s99 = this.state.s155 ^ this.state.s99;
        this.state.s155 = this.state.s33 & this.state.s66;
        this.state.s155 = this.state.s132 ^ this.state.s155;
        this.state.s155 = this.state.s3 | this.state.s155;
        this.state.s155 = this.state.s154 ^ this.state.s155;
        // s124 combines its old value, s25 | (s3 & s154), with s155, is masked by ~s49 and XORed
        // with s106; the result flips s0, which later serves as an OR or AND mask.
        this.state.s124 = this.state.s155 ^ this.state.s124;
        this.state.s124 &= ~this.state.s49;
        this.state.s124 = this.state.s106 ^ this.state.s124;
        this.state.s0 = this.state.s124 ^ this.state.s0;
        // s124 is scratch again, since its previous value is already inside s0; this second result
        // reaches s14 through s74.
        this.state.s124 = this.state.s33 & ~this.state.s66;
        this.state.s124 = this.state.s138 ^ this.state.s124;
        this.state.s124 |= this.state.s3;
        this.state.s124 = this.state.s100 ^ this.state.s124;
        this.state.s124 &= ~this.state.s25;
        this.state.s124 = this.state.s143 ^ this.state.s124;
        this.state.s74 = this.state.s124 ^ this.state.s74;
        this.state.s14 = this.state.s74 ^ this.state.s14;
        // s144 absorbs s66. s72, which held s3 & ~s57, is then combined with s144, s25, s147, s49
        // and s99 before it flips s36.
        this.state.s144 = this.state.s66 ^ this.state.s144;
        this.state.s72 = this.state.s144 ^ this.state.s72;
        this.state.s72 = this.state.s25 | this.state.s72;
        this.state.s72 = this.state.s147 ^ this.state.s72;
        this.state.s72 |= this.state.s49;
        this.state.s72 = this.state.s99 ^ this.state.s72;
        this.state.s36 = this.state.s72 ^ this.state.s36;
        // s72 now holds s6 | s36 and stays untouched until it is XORed with the s59 value built
        // from s44, s6 and s28 much further down; neither s6 nor s36 is written in between.
        this.state.s72 = this.state.s6 | this.state.s36;
        // s48 gains s18 ^ (s130 | s59) and becomes the shared mask for words rewritten as sX = sY
        // ^ (s48 & ~sX) or (s48 & sX): s70, s150, s131, s93, s107, s111 and s115. Each of these
        // must run while s48 still holds this value.
        this.state.s59 = this.state.s130 | this.state.s59;
        this.state.s59 = this.state.s18 ^ this.state.s59;
        this.state.s48 = this.state.s59 ^ this.state.s48;
        this.state.s70 &= this.state.s48;
        this.state.s70 = this.state.s123 ^ this.state.s70;
        // s150 ends as (s122 ^ (s48 & ~s150)) & ~s86, so wherever s86 has a bit set, that bit of
        // s150 is 0 whatever s48 holds.
        this.state.s150 = this.state.s48 & ~this.state.s150;
        this.state.s150 = this.state.s122 ^ this.state.s150;
        this.state.s150 &= ~this.state.s86;
        // s131 stays untouched from here until it is combined with s48 | s86 to update s1.
        this.state.s131 = this.state.s48 & ~this.state.s131;
        this.state.s131 = this.state.s153 ^ this.state.s131;
        // s93 gathers s114, s86 and the s70 value above, and its result flips s37, the word the
        // opening-section values were waiting for.
        this.state.s93 = this.state.s48 & ~this.state.s93;
        this.state.s93 = this.state.s114 ^ this.state.s93;
        this.state.s93 = this.state.s86 | this.state.s93;
        this.state.s93 = this.state.s70 ^ this.state.s93;
        this.state.s37 = this.state.s93 ^ this.state.s37;
        // s93 is reused as s7 & ~(s157 ^ (s37 | s103)), reading s103 before it is rewritten below.
        this.state.s93 = this.state.s37 | this.state.s103;
        this.state.s93 = this.state.s157 ^ this.state.s93;
        this.state.s93 = this.state.s7 & ~this.state.s93;
        // s141 already held s45 ^ s29 ^ s53, so it becomes the XOR of those three with the new
        // s37.
        this.state.s141 ^= this.state.s37;
        // s157 & ~s7 is obtained as s157 ^ (s157 & s7), and s70 then keeps the s61 bits where that
        // is 0. Example: s157 = 1 and s7 = 0 give 1 ^ 0 = 1, so s70 = s61 & ~1 = 0.
        this.state.s157 = this.state.s37 & ~this.state.s146;
        this.state.s157 = this.state.s140 ^ this.state.s157;
        this.state.s70 = this.state.s157 & this.state.s7;
        this.state.s70 = this.state.s157 ^ this.state.s70;
        this.state.s70 = this.state.s61 & ~this.state.s70;
        // s112 (held for s98 and s4), and s159 and s118 (held for s139 and s16), are built from
        // opening-section values and s37. s158 and s140 instead go into s93, which flips s2.
        this.state.s112 = this.state.s37 | this.state.s112;
        this.state.s112 = this.state.s77 ^ this.state.s112;
        this.state.s112 = this.state.s7 & this.state.s112;
        this.state.s159 &= ~this.state.s37;
        this.state.s159 = this.state.s89 ^ this.state.s159;
        this.state.s159 = this.state.s7 & ~this.state.s159;
        this.state.s118 = this.state.s37 & ~this.state.s118;
        this.state.s118 = this.state.s146 ^ this.state.s118;
        this.state.s159 = this.state.s118 ^ this.state.s159;
        this.state.s158 &= ~this.state.s37;
        this.state.s158 = this.state.s53 ^ this.state.s158;
        this.state.s93 = this.state.s158 ^ this.state.s93;
        this.state.s93 = this.state.s61 & this.state.s93;
        this.state.s140 &= ~this.state.s37;
        this.state.s140 = this.state.s139 ^ this.state.s140;
        this.state.s140 = this.state.s7 & ~this.state.s140;
        this.state.s140 = this.state.s141 ^ this.state.s140;
        this.state.s93 = this.state.s140 ^ this.state.s93;
        // After s2 changes, s93, s140 and s158 are all reset to s135 | s2 and diverge later. s141
        // = s135 & ~s2, and s118 reduces to s2 & ~s135 because XORing s135 with s2 | s135 clears
        // the s135 bits.
        this.state.s2 = this.state.s93 ^ this.state.s2;
        this.state.s93 = this.state.s135 | this.state.s2;
        this.state.s140 = this.state.s135 | this.state.s2;
        this.state.s141 = this.state.s135 & ~this.state.s2;
        this.state.s158 = this.state.s135 | this.state.s2;
        this.state.s118 = this.state.s2 | this.state.s135;
        this.state.s118 = this.state.s135 ^ this.state.s118;
        // s103 and s67 take their last reads of opening-section values now that s37 is refreshed.
        // s67 reads s146 before s146 is updated two lines later, so the two must stay in this
        // order.
        this.state.s103 = this.state.s37 | this.state.s103;
        this.state.s103 = this.state.s149 ^ this.state.s103;
        this.state.s67 = this.state.s37 | this.state.s67;
        this.state.s67 = this.state.s146 ^ this.state.s67;
        this.state.s112 = this.state.s67 ^ this.state.s112;
        this.state.s67 = this.state.s21 & ~this.state.s37;
        // s146 reads the opening-section s164 before s164 is reset to s37 | s5 on the next line.
        this.state.s146 &= ~this.state.s37;
        this.state.s146 = this.state.s164 ^ this.state.s146;
        // s164 & ~s5 leaves s37 & ~s5, so s149 = (s37 & ~s5) ^ (s21 & (s37 | s5)), which is then
        // masked as s29 & ~s149. Worked bit: s37 = 1, s5 = 0 and s21 = 1 give 1 ^ 1 = 0, so s149 =
        // s29.
        this.state.s164 = this.state.s37 | this.state.s5;
        this.state.s149 = this.state.s21 & this.state.s164;
        this.state.s89 = this.state.s21 & this.state.s164;
        this.state.s164 &= ~this.state.s5;
        this.state.s149 = this.state.s164 ^ this.state.s149;
        this.state.s149 = this.state.s29 & ~this.state.s149;
        this.state.s164 = this.state.s21 & ~this.state.s37;
        this.state.s157 = this.state.s21 & this.state.s37;
        this.state.s114 = this.state.s5 & ~this.state.s37;
        // s89 changes meaning several times in this cluster. It is first s21 & (s37 | s5), then
        // that XOR s5 & ~s37, then s37 & s5, then s5 & ~s37, then s37 ^ (s21 & ~s89). Each read
        // must stay after the assignment it expects.
        this.state.s89 = this.state.s114 ^ this.state.s89;
        // s101 = s84 & (s89 ^ s101), using the s89 just formed; s101 is built further below.
        this.state.s101 = this.state.s89 ^ this.state.s101;
        this.state.s101 = this.state.s84 & this.state.s101;
        this.state.s114 = this.state.s21 & this.state.s114;
        this.state.s114 = this.state.s5 ^ this.state.s114;
        this.state.s89 = this.state.s37 & this.state.s5;
        this.state.s157 = this.state.s89 ^ this.state.s157;
        this.state.s157 = this.state.s29 & ~this.state.s157;
        this.state.s157 = this.state.s114 ^ this.state.s157;
        // s153 = s120 ^ (s29 & ~(s21 & s37 & s5)). s153 then takes s101 | s121 before s101 is
        // narrowed to s121 & s101, so those two lines must keep their order.
        this.state.s153 = this.state.s21 & this.state.s89;
        this.state.s153 = this.state.s29 & ~this.state.s153;
        this.state.s153 = this.state.s120 ^ this.state.s153;
        this.state.s101 = this.state.s153 ^ this.state.s101;
        this.state.s153 = this.state.s101 | this.state.s121;
        this.state.s101 = this.state.s121 & this.state.s101;
        // With s89 = s37 & s5, s120 becomes s29 & ~(s21 & ~s89), and s122 starts as s37 ^ (s21 &
        // ~s89) before it is XORed into s96, which is masked by s84.
        this.state.s120 = this.state.s21 & ~this.state.s89;
        this.state.s120 = this.state.s29 & ~this.state.s120;
        this.state.s122 = this.state.s21 & ~this.state.s89;
        this.state.s122 = this.state.s37 ^ this.state.s122;
        this.state.s96 = this.state.s122 ^ this.state.s96;
        this.state.s96 = this.state.s84 & ~this.state.s96;
        // s164 picks up s89, giving (s21 & ~s37) ^ (s37 & s5); its s29-masked form feeds s122 and
        // then replaces s164 itself.
        this.state.s164 = this.state.s89 ^ this.state.s164;
        this.state.s122 = this.state.s29 & this.state.s164;
        this.state.s122 = this.state.s114 ^ this.state.s122;
        this.state.s122 = this.state.s84 & ~this.state.s122;
        this.state.s164 = this.state.s29 & this.state.s164;
        // With s89 = s37 & s5, s5 & ~s89 is s5 & ~s37.
        this.state.s89 = this.state.s5 & ~this.state.s89;
        this.state.s67 = this.state.s89 ^ this.state.s67;
        this.state.s164 = this.state.s67 ^ this.state.s164;
        this.state.s164 = this.state.s84 & ~this.state.s164;
        this.state.s164 = this.state.s157 ^ this.state.s164;
        this.state.s89 = this.state.s21 & ~this.state.s89;
        this.state.s89 = this.state.s37 ^ this.state.s89;
        // s149, s96 and s164 meet: s96 absorbs the updated s149, then s149 = s48 ^ s164 ^ (s96 |
        // s121), with s48 still holding its value from the s18/s130 update.
        this.state.s149 = this.state.s89 ^ this.state.s149;
        this.state.s96 = this.state.s149 ^ this.state.s96;
        this.state.s149 = this.state.s96 | this.state.s121;
        this.state.s149 = this.state.s164 ^ this.state.s149;
        this.state.s149 ^= this.state.s48;
        // s158 held s135 | s2, so this keeps the s149 bits where both s135 and s2 are 0.
        this.state.s158 = this.state.s149 & ~this.state.s158;
        // s96 is finished as s164 ^ (s121 & s96) and flips s34; the very next line already reads
        // the new s34.
        this.state.s96 = this.state.s121 & this.state.s96;
        this.state.s96 = this.state.s164 ^ this.state.s96;
        this.state.s34 = this.state.s96 ^ this.state.s34;
        this.state.s96 = this.state.s118 & ~this.state.s34;
        // s120 feeds s122; s122 reaches s52 through s101 and reaches s62 through s153.
        this.state.s120 = this.state.s89 ^ this.state.s120;
        this.state.s122 = this.state.s120 ^ this.state.s122;
        this.state.s101 = this.state.s122 ^ this.state.s101;
        this.state.s52 = this.state.s101 ^ this.state.s52;
        this.state.s153 = this.state.s122 ^ this.state.s153;
        this.state.s62 = this.state.s153 ^ this.state.s62;
        // s153 reduces to s0 | s62, since s0 ^ (s62 & ~s0) adds exactly the s62 bits outside s0;
        // s122 becomes s62 & s0. Example: s0 = 0 and s62 = 1 give 0 ^ 1 = 1.
        this.state.s153 = this.state.s62 & ~this.state.s0;
        this.state.s153 = this.state.s0 ^ this.state.s153;
        this.state.s122 = this.state.s62 & this.state.s0;
        // s88 still holds s45 ^ s29 from the opening section; this chain reaches s22 through s70,
        // whose s61-based value was built just after s37 was refreshed.
        this.state.s88 = this.state.s37 | this.state.s88;
        this.state.s88 = this.state.s129 ^ this.state.s88;
        this.state.s88 = this.state.s7 & ~this.state.s88;
        this.state.s88 = this.state.s146 ^ this.state.s88;
        this.state.s70 = this.state.s88 ^ this.state.s70;
        this.state.s22 = this.state.s70 ^ this.state.s22;
        // s98 reads the opening-section s77 and s104 and the s112 built with s37, and its result
        // flips s4.
        this.state.s98 = this.state.s37 | this.state.s98;
        this.state.s98 = this.state.s77 ^ this.state.s98;
        this.state.s98 = this.state.s7 & ~this.state.s98;
        this.state.s98 = this.state.s104 ^ this.state.s98;
        this.state.s98 = this.state.s61 & ~this.state.s98;
        this.state.s98 = this.state.s112 ^ this.state.s98;
        this.state.s4 = this.state.s98 ^ this.state.s4;
        // Split of s4 and s20: s98 = s4 & s20, s112 and s70 both equal s20 & ~s4, s104 and s101
        // both equal s4 & ~s20, s146 = s4 ^ s20 and s129 = s4 | s20; s77 and s88 also bring in
        // s36.
        this.state.s98 = this.state.s4 & this.state.s20;
        this.state.s112 = this.state.s20 & ~this.state.s98;
        this.state.s104 = this.state.s4 & ~this.state.s20;
        this.state.s77 = this.state.s104 & ~this.state.s36;
        this.state.s70 = this.state.s20 & ~this.state.s4;
        this.state.s88 = this.state.s36 & this.state.s70;
        this.state.s146 = this.state.s4 ^ this.state.s20;
        this.state.s129 = this.state.s20 | this.state.s4;
        this.state.s101 = this.state.s129 & ~this.state.s20;
        // s139 still holds s45 & s29. It is widened with s37, combined with s113 and with the s103
        // rebuilt from s149, masked by s7 and s61, and XORed with s159 before it flips s16.
        this.state.s139 = this.state.s37 | this.state.s139;
        this.state.s139 = this.state.s113 ^ this.state.s139;
        this.state.s139 &= this.state.s7;
        this.state.s139 = this.state.s103 ^ this.state.s139;
        this.state.s139 &= this.state.s61;
        this.state.s139 = this.state.s159 ^ this.state.s139;
        this.state.s16 = this.state.s139 ^ this.state.s16;
        // s107 is another s48-masked word; it waits here until s115 is added and the sum flips
        // s19.
        this.state.s107 = this.state.s48 & ~this.state.s107;
        this.state.s107 = this.state.s13 ^ this.state.s107;
        this.state.s107 = this.state.s86 | this.state.s107;
        // The s48-masked s111 combines with s150, which was built at the start of the s48 run, and
        // flips s15. s15 then drives the next section together with s39, s61, s31 and s23.
        this.state.s111 = this.state.s48 & this.state.s111;
        this.state.s111 = this.state.s110 ^ this.state.s111;
        this.state.s150 = this.state.s111 ^ this.state.s150;
        this.state.s15 = this.state.s150 ^ this.state.s15;
        // s150 and s111 are reused at once: s150 = s15 ^ s39, and s71 gains s151 ^ (s150 & s31),
        // using the s151 present before it is rewritten.
        this.state.s150 = this.state.s15 ^ this.state.s39;
        this.state.s111 = this.state.s150 & this.state.s31;
        this.state.s111 = this.state.s151 ^ this.state.s111;
        this.state.s71 = this.state.s111 ^ this.state.s71;
        // s111 = s15 & ~s61, and ORing it into s61 gives s15 | s61, so s151 becomes (s15 | s61) &
        // ~s39. s110 reduces to s111 & s39 & s31, because s111 ^ (s111 & ~s39) keeps only the bits
        // where s39 is 1.
        this.state.s111 = this.state.s15 & ~this.state.s61;
        this.state.s151 = this.state.s61 | this.state.s111;
        this.state.s151 &= ~this.state.s39;
        this.state.s110 = this.state.s111 & ~this.state.s39;
        this.state.s110 = this.state.s111 ^ this.state.s110;
        this.state.s110 &= this.state.s31;
        this.state.s13 = this.state.s111 ^ this.state.s39;
        this.state.s13 = this.state.s31 & this.state.s13;
        this.state.s111 = this.state.s39 | this.state.s111;
        // s139 = s15 ^ s61 is folded into s136 and kept for s159 and s150 below.
        this.state.s139 = this.state.s15 ^ this.state.s61;
        this.state.s136 = this.state.s139 ^ this.state.s136;
        // s15 & ~s39 is computed twice into s159. The first copy enters s68; the second is masked
        // by s31, combined with s151 and ORed with s23.
        this.state.s159 = this.state.s15 & ~this.state.s39;
        this.state.s68 = this.state.s159 ^ this.state.s68;
        this.state.s68 &= ~this.state.s23;
        this.state.s159 = this.state.s15 & ~this.state.s39;
        this.state.s159 = this.state.s139 ^ this.state.s159;
        this.state.s159 &= this.state.s31;
        this.state.s159 = this.state.s151 ^ this.state.s159;
        this.state.s159 = this.state.s23 | this.state.s159;
        // s151 switches to s15 | s61. s103 built from it feeds s79, and s151 is then rewritten as
        // s15 ^ (s39 | s15 | s61).
        this.state.s151 = this.state.s15 | this.state.s61;
        this.state.s103 = this.state.s31 & ~this.state.s151;
        this.state.s103 = this.state.s150 ^ this.state.s103;
        this.state.s79 = this.state.s103 ^ this.state.s79;
        this.state.s151 = this.state.s39 | this.state.s151;
        this.state.s151 = this.state.s15 ^ this.state.s151;
        // s103 = s61 & ~s15, so s61 & ~s103 is s61 & s15; the s150 chain ends in s160.
        this.state.s103 = this.state.s61 & ~this.state.s15;
        this.state.s150 = this.state.s61 & ~this.state.s103;
        this.state.s150 = this.state.s39 | this.state.s150;
        this.state.s150 = this.state.s103 ^ this.state.s150;
        this.state.s150 = this.state.s31 & this.state.s150;
        this.state.s150 = this.state.s139 ^ this.state.s150;
        this.state.s160 = this.state.s150 ^ this.state.s160;
        // s76 collects s103, s23, s110, s7 and the s79 value above, and flips s32.
        this.state.s76 = this.state.s103 ^ this.state.s76;
        this.state.s76 &= ~this.state.s23;
        this.state.s76 = this.state.s110 ^ this.state.s76;
        this.state.s76 = this.state.s7 & ~this.state.s76;
        this.state.s76 = this.state.s79 ^ this.state.s76;
        this.state.s32 = this.state.s76 ^ this.state.s32;
        // Derived from s32, s16 and s0 for the s24 section further down: s76 = s32 & ~s16, s79 and
        // s150 both equal s32 & s16, and s113 and s89 both equal s16 | s32. Also s120 = s16 &
        // ~s32, s164 = s16 ^ s32, s110 = s0 | s32, s139 = s32 & s16 & s0 and s157 = s0 | (s16 ^
        // s32).
        this.state.s76 = this.state.s32 & ~this.state.s16;
        this.state.s79 = this.state.s32 & ~this.state.s76;
        this.state.s110 = this.state.s0 | this.state.s32;
        this.state.s150 = this.state.s32 & this.state.s16;
        this.state.s139 = this.state.s150 & this.state.s0;
        this.state.s113 = this.state.s16 | this.state.s32;
        this.state.s120 = this.state.s16 & ~this.state.s32;
        this.state.s89 = this.state.s120 | this.state.s32;
        this.state.s164 = this.state.s16 ^ this.state.s32;
        this.state.s157 = this.state.s0 | this.state.s164;
        // s103 still holds s61 & ~s15; ORed with s39, it passes through s13 (which held s31 &
        // (s111 ^ s39)) and s142 into s50.
        this.state.s103 = this.state.s39 | this.state.s103;
        this.state.s13 = this.state.s103 ^ this.state.s13;
        this.state.s142 = this.state.s13 ^ this.state.s142;
        this.state.s142 = this.state.s7 & this.state.s142;
        this.state.s142 = this.state.s160 ^ this.state.s142;
        this.state.s50 = this.state.s142 ^ this.state.s50;
        // s142 = s15 & s61 feeds s111, which passes into s94 and, with s71, flips s28; s142 is
        // kept and narrowed by ~s39 afterwards.
        this.state.s142 = this.state.s15 & this.state.s61;
        this.state.s111 = this.state.s142 ^ this.state.s111;
        this.state.s111 = this.state.s31 | this.state.s111;
        this.state.s111 = this.state.s128 ^ this.state.s111;
        this.state.s94 = this.state.s111 ^ this.state.s94;
        this.state.s94 &= this.state.s7;
        this.state.s94 = this.state.s71 ^ this.state.s94;
        this.state.s28 = this.state.s94 ^ this.state.s28;
        // Derived from s28, s6 and s36 for the s44 section: s94 = s36 & ~(s28 | s6), s71 = s28 |
        // s36, s111 = s28 | s6 and s13 = s6 & ~s28. s160 and s128 both end as s6 & ~s28 & ~s36.
        this.state.s94 = this.state.s28 | this.state.s6;
        this.state.s94 = this.state.s36 & ~this.state.s94;
        this.state.s71 = this.state.s28 | this.state.s36;
        this.state.s111 = this.state.s28 | this.state.s6;
        this.state.s128 = this.state.s6 & ~this.state.s28;
        this.state.s160 = this.state.s128 & ~this.state.s36;
        this.state.s128 &= ~this.state.s36;
        this.state.s13 = this.state.s6 & ~this.state.s28;
        // s142 becomes s15 & s61 & ~s39, and s68 combines it with s136, s7, s159 and s151 before
        // flipping s54; s68 is then reused as s54 & ~s0.
        this.state.s142 &= ~this.state.s39;
        this.state.s103 = this.state.s142 & this.state.s31;
        this.state.s103 = this.state.s136 ^ this.state.s103;
        this.state.s68 = this.state.s103 ^ this.state.s68;
        this.state.s68 = this.state.s7 & ~this.state.s68;
        this.state.s142 = this.state.s31 & ~this.state.s142;
        this.state.s142 = this.state.s151 ^ this.state.s142;
        this.state.s159 = this.state.s142 ^ this.state.s159;
        this.state.s68 = this.state.s159 ^ this.state.s68;
        this.state.s54 = this.state.s68 ^ this.state.s54;
        this.state.s68 = this.state.s54 & ~this.state.s0;
        // Last s48-masked word: s115 = s95 ^ (s48 & ~s115) joins s107 and flips s19. s19 then
        // drives the terms below with s3, s11, s35, s91, s92, s116, s134, s125, s57 and s27.
        this.state.s115 = this.state.s48 & ~this.state.s115;
        this.state.s115 = this.state.s95 ^ this.state.s115;
        this.state.s107 = this.state.s115 ^ this.state.s107;
        this.state.s19 = this.state.s107 ^ this.state.s19;
        // s107 is scratch now, since its s48-based value already lives in s19.
        this.state.s107 = this.state.s3 & ~this.state.s19;
        this.state.s107 = this.state.s134 ^ this.state.s107;
        this.state.s107 &= ~this.state.s11;
        this.state.s162 = this.state.s19 | this.state.s162;
        this.state.s162 = this.state.s91 ^ this.state.s162;
        this.state.s162 ^= this.state.s11;
        this.state.s115 = this.state.s92 & ~this.state.s19;
        this.state.s115 = this.state.s116 ^ this.state.s115;
        // s95 = s3 ^ (s19 | s91) goes into s108; s136 later recomputes the same s19 | s91 on its
        // own.
        this.state.s95 = this.state.s19 | this.state.s91;
        this.state.s95 = this.state.s3 ^ this.state.s95;
        this.state.s108 = this.state.s95 ^ this.state.s108;
        this.state.s95 = this.state.s35 & ~this.state.s19;
        this.state.s95 = this.state.s92 ^ this.state.s95;
        this.state.s95 &= this.state.s11;
        this.state.s159 = this.state.s19 | this.state.s35;
        this.state.s159 = this.state.s91 ^ this.state.s159;
        this.state.s159 = this.state.s11 | this.state.s159;
        // s142 = s19 | s35 enters s151 before s142 is reused as s11 | (s3 & ~s19).
        this.state.s142 = this.state.s19 | this.state.s35;
        this.state.s151 = this.state.s116 ^ this.state.s19;
        this.state.s151 = this.state.s11 & ~this.state.s151;
        this.state.s151 = this.state.s142 ^ this.state.s151;
        this.state.s151 = this.state.s57 | this.state.s151;
        this.state.s142 = this.state.s3 & ~this.state.s19;
        this.state.s142 = this.state.s11 | this.state.s142;
        // s103 reduces to s134 & s19, since s134 ^ (s134 & ~s19) keeps the s19 bits. It feeds
        // s126, s107, s95 and s161, and all four must read it before s103 is reset to s11 | s19.
        this.state.s103 = this.state.s134 & ~this.state.s19;
        this.state.s103 = this.state.s134 ^ this.state.s103;
        this.state.s126 = this.state.s103 ^ this.state.s126;
        this.state.s126 = this.state.s57 | this.state.s126;
        this.state.s107 = this.state.s103 ^ this.state.s107;
        this.state.s107 = this.state.s57 | this.state.s107;
        this.state.s95 = this.state.s103 ^ this.state.s95;
        this.state.s95 &= ~this.state.s57;
        this.state.s95 = this.state.s19 ^ this.state.s95;
        this.state.s95 = this.state.s27 & ~this.state.s95;
        this.state.s161 = this.state.s103 ^ this.state.s161;
        this.state.s103 = this.state.s11 | this.state.s19;
        this.state.s151 = this.state.s103 ^ this.state.s151;
        this.state.s151 = this.state.s27 & ~this.state.s151;
        // s103 is rebuilt from s116, s35, s11 and s57; s116 must still hold its old value here,
        // because it is rewritten a few lines later.
        this.state.s103 = this.state.s116 & ~this.state.s19;
        this.state.s103 = this.state.s35 ^ this.state.s103;
        this.state.s103 &= this.state.s11;
        this.state.s103 = this.state.s35 ^ this.state.s103;
        this.state.s103 = this.state.s57 | this.state.s103;
        this.state.s136 = this.state.s19 | this.state.s91;
        // s134 is overwritten in place; its old value has already been read through s103 above.
        this.state.s134 &= ~this.state.s19;
        this.state.s134 = this.state.s92 ^ this.state.s134;
        this.state.s75 = this.state.s134 ^ this.state.s75;
        this.state.s75 &= ~this.state.s57;
        this.state.s75 = this.state.s162 ^ this.state.s75;
        // s125 is read in its old form here and again for s163 below; it is overwritten only after
        // s24 is set.
        this.state.s162 = this.state.s125 & ~this.state.s19;
        this.state.s162 = this.state.s3 ^ this.state.s162;
        this.state.s162 &= this.state.s11;
        this.state.s162 = this.state.s136 ^ this.state.s162;
        this.state.s126 = this.state.s162 ^ this.state.s126;
        // Closing XORs: s115 and s116 reach s42 through s91, s103 and s151. s116 also reaches s38
        // through s142, s107 and s95.
        this.state.s116 &= ~this.state.s19;
        this.state.s116 = this.state.s91 ^ this.state.s116;
        this.state.s91 = this.state.s11 & ~this.state.s116;
        this.state.s91 = this.state.s115 ^ this.state.s91;
        this.state.s103 = this.state.s91 ^ this.state.s103;
        this.state.s151 = this.state.s103 ^ this.state.s151;
        this.state.s42 = this.state.s151 ^ this.state.s42;
        this.state.s142 = this.state.s116 ^ this.state.s142;
        this.state.s107 = this.state.s142 ^ this.state.s107;
        this.state.s95 = this.state.s107 ^ this.state.s95;
        this.state.s38 = this.state.s95 ^ this.state.s38;
        // s163 = s125 ^ (s19 | s163), and with the rest of s159 it flips s24, which the next
        // section combines with s2, s135, s149, s32 and s0.
        this.state.s163 = this.state.s19 | this.state.s163;
        this.state.s163 = this.state.s125 ^ this.state.s163;
        this.state.s159 = this.state.s163 ^ this.state.s159;
        this.state.s159 &= ~this.state.s57;
        this.state.s159 = this.state.s161 ^ this.state.s159;
        this.state.s159 = this.state.s27 & ~this.state.s159;
        this.state.s159 = this.state.s126 ^ this.state.s159;
        this.state.s24 = this.state.s159 ^ this.state.s24;
        // s93 held s135 | s2, so it becomes (s135 | s2) ^ (s2 | s24), and s158 (s149 & ~(s135 |
        // s2)) combines with it under s32. s159 becomes s149 | s135 | s2 | s24.
        this.state.s159 = this.state.s2 | this.state.s24;
        this.state.s93 = this.state.s159 ^ this.state.s93;
        this.state.s158 = this.state.s93 ^ this.state.s158;
        this.state.s158 = this.state.s32 & ~this.state.s158;
        this.state.s159 = this.state.s135 | this.state.s159;
        this.state.s159 = this.state.s149 | this.state.s159;
        // s89 held s16 | s32 from the s32 split, so it becomes s32 ^ (s24 & (s16 | s32)).
        this.state.s89 = this.state.s24 & this.state.s89;
        this.state.s89 = this.state.s32 ^ this.state.s89;
        // Terms of s24 with s2 and s135: s125 = s2 ^ s24, s142 = s2 ^ s24 ^ s135, s116 = (s2 ^
        // s24) & ~s135, s107 = s2 ^ ((s2 ^ s24) & ~s135) and s126 = s135 | s24.
        this.state.s126 = this.state.s135 | this.state.s24;
        this.state.s161 = this.state.s24 & this.state.s120;
        this.state.s125 = this.state.s2 ^ this.state.s24;
        this.state.s95 = this.state.s149 | this.state.s125;
        this.state.s107 = this.state.s125 & ~this.state.s135;
        this.state.s107 = this.state.s2 ^ this.state.s107;
        this.state.s142 = this.state.s125 ^ this.state.s135;
        this.state.s116 = this.state.s125 & ~this.state.s135;
        this.state.s151 = this.state.s24 & this.state.s32;
        this.state.s151 = this.state.s0 | this.state.s151;
        this.state.s151 = this.state.s89 ^ this.state.s151;
        // s89 = s2 & ~s24 feeds s103, s159 and s91. s91 = s89 | s24 reduces to s2 | s24, which is
        // read again when s107 is finished.
        this.state.s89 = this.state.s2 & ~this.state.s24;
        this.state.s103 = this.state.s89 & ~this.state.s135;
        this.state.s103 &= ~this.state.s149;
        this.state.s159 = this.state.s89 ^ this.state.s159;
        this.state.s159 = this.state.s32 & ~this.state.s159;
        this.state.s91 = this.state.s89 | this.state.s24;
        this.state.s115 = this.state.s91 ^ this.state.s135;
        this.state.s103 = this.state.s115 ^ this.state.s103;
        this.state.s89 &= ~this.state.s149;
        this.state.s89 = this.state.s93 ^ this.state.s89;
        this.state.s89 = this.state.s32 & this.state.s89;
        this.state.s89 = this.state.s103 ^ this.state.s89;
        // s103 = s24 & s2 is spread into s93, s115 and s95 before being reassigned to s149 | s103.
        this.state.s103 = this.state.s24 & this.state.s2;
        this.state.s93 = this.state.s103 & ~this.state.s149;
        this.state.s93 = this.state.s107 ^ this.state.s93;
        this.state.s93 = this.state.s32 & ~this.state.s93;
        this.state.s115 = this.state.s103 & ~this.state.s135;
        this.state.s115 = this.state.s103 ^ this.state.s115;
        this.state.s95 = this.state.s115 ^ this.state.s95;
        this.state.s95 = this.state.s32 & ~this.state.s95;
        this.state.s115 &= ~this.state.s149;
        this.state.s115 = this.state.s126 ^ this.state.s115;
        this.state.s93 = this.state.s115 ^ this.state.s93;
        this.state.s103 = this.state.s149 | this.state.s103;
        this.state.s103 = this.state.s142 ^ this.state.s103;
        this.state.s159 = this.state.s103 ^ this.state.s159;
        // s103 becomes s16 ^ s32 ^ s24, since s164 still holds s16 ^ s32. s142 and s157 use s120 =
        // s16 & ~s32 and s150 = s32 & s16 from the s32 split.
        this.state.s103 = this.state.s164 ^ this.state.s24;
        this.state.s142 = this.state.s24 & ~this.state.s120;
        this.state.s142 = this.state.s150 ^ this.state.s142;
        this.state.s115 = this.state.s24 & this.state.s150;
        this.state.s157 = this.state.s115 ^ this.state.s157;
        this.state.s115 = this.state.s24 & ~this.state.s135;
        // s140 held s135 | s2, so it becomes (s135 | s2) ^ s24, and s126 carries s107 ^ (s149 &
        // ~s140) into s95.
        this.state.s140 = this.state.s24 ^ this.state.s140;
        this.state.s126 = this.state.s149 & ~this.state.s140;
        this.state.s126 = this.state.s107 ^ this.state.s126;
        this.state.s95 = this.state.s126 ^ this.state.s95;
        // s126 reduces to s164 | s24, since s164 ^ (s24 & ~s164) adds exactly the s24 bits outside
        // s164.
        this.state.s126 = this.state.s24 & ~this.state.s164;
        this.state.s126 = this.state.s164 ^ this.state.s126;
        this.state.s113 = this.state.s24 & ~this.state.s113;
        this.state.s113 = this.state.s120 ^ this.state.s113;
        // s107 = s24 & ~s2, so s24 & ~s107 is s24 & s2. By the same cancel pattern, s162 later
        // becomes s107 & s135 and s140 becomes s135 & ~s107.
        this.state.s107 = this.state.s24 & ~this.state.s2;
        this.state.s162 = this.state.s24 & ~this.state.s107;
        this.state.s136 = this.state.s135 | this.state.s162;
        this.state.s136 = this.state.s125 ^ this.state.s136;
        this.state.s136 &= ~this.state.s149;
        this.state.s136 = this.state.s140 ^ this.state.s136;
        this.state.s158 = this.state.s136 ^ this.state.s158;
        this.state.s116 = this.state.s162 ^ this.state.s116;
        this.state.s115 = this.state.s162 ^ this.state.s115;
        this.state.s162 = this.state.s107 & ~this.state.s135;
        this.state.s162 = this.state.s107 ^ this.state.s162;
        this.state.s136 = this.state.s32 & ~this.state.s162;
        this.state.s140 = this.state.s135 | this.state.s107;
        this.state.s140 = this.state.s107 ^ this.state.s140;
        this.state.s140 = this.state.s149 & ~this.state.s140;
        this.state.s140 = this.state.s125 ^ this.state.s140;
        this.state.s136 = this.state.s140 ^ this.state.s136;
        this.state.s140 = this.state.s149 | this.state.s107;
        this.state.s140 = this.state.s115 ^ this.state.s140;
        this.state.s140 = this.state.s32 & this.state.s140;
        this.state.s140 = this.state.s162 ^ this.state.s140;
        // s107 ends as s32 ^ s116 ^ (s149 | (s91 ^ (s135 | s107))), with s91 still s2 | s24.
        this.state.s107 = this.state.s135 | this.state.s107;
        this.state.s107 = this.state.s91 ^ this.state.s107;
        this.state.s107 = this.state.s149 | this.state.s107;
        this.state.s107 = this.state.s116 ^ this.state.s107;
        this.state.s107 ^= this.state.s32;
        // s76 and s79 still hold s32 & ~s16 and s32 & s16. s91, s116, s113, s79, s161, s142, s120
        // and s150 each pass an s24-derived term through s0 | term or s0 & term and XOR it with a
        // base.
        this.state.s116 = this.state.s24 & ~this.state.s76;
        this.state.s116 = this.state.s79 ^ this.state.s116;
        this.state.s91 = this.state.s0 | this.state.s116;
        this.state.s91 = this.state.s113 ^ this.state.s91;
        this.state.s116 = this.state.s0 | this.state.s116;
        this.state.s116 = this.state.s76 ^ this.state.s116;
        this.state.s113 = this.state.s24 & ~this.state.s32;
        this.state.s113 = this.state.s120 ^ this.state.s113;
        this.state.s113 = this.state.s0 | this.state.s113;
        this.state.s113 = this.state.s142 ^ this.state.s113;
        this.state.s79 = this.state.s24 & ~this.state.s79;
        this.state.s79 = this.state.s164 ^ this.state.s79;
        this.state.s79 = this.state.s0 | this.state.s79;
        this.state.s79 = this.state.s161 ^ this.state.s79;
        // s161 reduces to s32 | s24 by the same cancel pattern; s164 = s24 ^ (s161 & ~s0), and
        // s161 is then widened to s0 | s161.
        this.state.s161 = this.state.s24 & ~this.state.s32;
        this.state.s161 = this.state.s32 ^ this.state.s161;
        this.state.s164 = this.state.s161 & ~this.state.s0;
        this.state.s164 = this.state.s24 ^ this.state.s164;
        this.state.s161 = this.state.s0 | this.state.s161;
        this.state.s76 = this.state.s24 & this.state.s76;
        this.state.s76 = this.state.s32 ^ this.state.s76;
        this.state.s161 = this.state.s76 ^ this.state.s161;
        this.state.s142 = this.state.s0 | this.state.s76;
        this.state.s142 = this.state.s103 ^ this.state.s142;
        this.state.s120 = this.state.s24 & ~this.state.s32;
        this.state.s120 = this.state.s0 | this.state.s120;
        this.state.s120 = this.state.s126 ^ this.state.s120;
        // s150 is the term here masked with s0 by AND rather than OR: in a bit where s0 = 0, s150
        // simply equals s103.
        this.state.s150 = this.state.s24 & this.state.s150;
        this.state.s150 = this.state.s16 ^ this.state.s150;
        this.state.s150 = this.state.s0 & this.state.s150;
        this.state.s150 = this.state.s103 ^ this.state.s150;
        // s87 collects s163, s57, s108, s27 and s75 and flips s44, which drives the next section
        // with s6, s28 and s36.
        this.state.s87 = this.state.s163 ^ this.state.s87;
        this.state.s87 = this.state.s57 | this.state.s87;
        this.state.s87 = this.state.s108 ^ this.state.s87;
        this.state.s87 = this.state.s27 & this.state.s87;
        this.state.s87 = this.state.s75 ^ this.state.s87;
        this.state.s44 = this.state.s87 ^ this.state.s44;
        // s87 = s44 & ~s6 and s75 = s6 & ~s44. s108 reduces to s75 & s28 & ~s36, and s163 and s75
        // both end as (s87 ^ (s75 & ~s28)) & ~s36.
        this.state.s87 = this.state.s44 & ~this.state.s6;
        this.state.s75 = this.state.s6 & ~this.state.s44;
        this.state.s108 = this.state.s75 & ~this.state.s28;
        this.state.s108 = this.state.s75 ^ this.state.s108;
        this.state.s108 = this.state.s108 & ~this.state.s36;
        this.state.s75 = this.state.s75 & ~this.state.s28;
        this.state.s75 = this.state.s87 ^ this.state.s75;
        this.state.s163 = this.state.s75 & ~this.state.s36;
        this.state.s75 &= ~this.state.s36;
        // s115 = s6 & ~(s44 & s6), which is s6 & ~s44, the value s75 had before its update. It
        // updates s71 (s28 | s36), s125 and s111 (s28 | s6).
        this.state.s103 = this.state.s44 ^ this.state.s6;
        this.state.s126 = this.state.s103 & ~this.state.s28;
        this.state.s162 = this.state.s44 & this.state.s6;
        this.state.s115 = this.state.s6 & ~this.state.s162;
        this.state.s71 = this.state.s115 ^ this.state.s71;
        this.state.s125 = this.state.s28 | this.state.s115;
        this.state.s125 = this.state.s87 ^ this.state.s125;
        this.state.s125 ^= this.state.s36;
        this.state.s111 = this.state.s115 ^ this.state.s111;
        this.state.s134 = this.state.s111 & ~this.state.s36;
        this.state.s75 = this.state.s111 ^ this.state.s75;
        this.state.s13 = this.state.s162 ^ this.state.s13;
        this.state.s160 = this.state.s13 ^ this.state.s160;
        this.state.s92 = this.state.s162 & ~this.state.s28;
        this.state.s92 = this.state.s92 & ~this.state.s36;
        this.state.s92 = this.state.s115 ^ this.state.s92;
        this.state.s115 = this.state.s28 | this.state.s162;
        // s67 = s6 | s44, and s123 reduces to (s28 & ~s67) ^ s36. s72, still s6 | s36, absorbs s59
        // here.
        this.state.s67 = this.state.s6 | this.state.s44;
        this.state.s114 = this.state.s67 & ~this.state.s28;
        this.state.s123 = this.state.s28 | this.state.s67;
        this.state.s123 = this.state.s67 ^ this.state.s123;
        this.state.s123 ^= this.state.s36;
        this.state.s59 = this.state.s28 | this.state.s67;
        this.state.s59 = this.state.s87 ^ this.state.s59;
        this.state.s72 = this.state.s59 ^ this.state.s72;
        this.state.s59 = this.state.s67 & ~this.state.s28;
        this.state.s59 = this.state.s162 ^ this.state.s59;
        this.state.s59 &= ~this.state.s36;
        // (s6 | s44) & ~s6 is again s44 & ~s6, the same value s87 already held, since neither s44
        // nor s6 has changed.
        this.state.s87 = this.state.s67 & ~this.state.s6;
        this.state.s163 = this.state.s87 ^ this.state.s163;
        this.state.s126 = this.state.s87 ^ this.state.s126;
        this.state.s128 = this.state.s126 ^ this.state.s128;
        this.state.s126 = this.state.s36 & ~this.state.s126;
        this.state.s126 = this.state.s111 ^ this.state.s126;
        this.state.s111 = this.state.s28 | this.state.s87;
        this.state.s111 = this.state.s162 ^ this.state.s111;
        this.state.s134 = this.state.s111 ^ this.state.s134;
        this.state.s114 = this.state.s87 ^ this.state.s114;
        this.state.s114 = this.state.s36 | this.state.s114;
        this.state.s114 = this.state.s13 ^ this.state.s114;
        this.state.s67 = this.state.s28 | this.state.s67;
        this.state.s67 = this.state.s103 ^ this.state.s67;
        this.state.s59 = this.state.s67 ^ this.state.s59;
        // s48 is rewritten from s69 and s78, which ends its use as the shared mask; s86 combines
        // it with s131 and flips s1.
        this.state.s48 = this.state.s78 & this.state.s48;
        this.state.s48 = this.state.s69 ^ this.state.s48;
        this.state.s86 = this.state.s48 | this.state.s86;
        this.state.s86 = this.state.s131 ^ this.state.s86;
        this.state.s1 = this.state.s86 ^ this.state.s1;
        // s86 = s17 & s1, so s17 & ~s86 is s17 & ~s1. s73 still holds s25 | s17; together with s86
        // it updates s133, which is then ORed with s63.
        this.state.s86 = this.state.s17 & this.state.s1;
        this.state.s131 = this.state.s17 & ~this.state.s86;
        this.state.s131 = this.state.s25 | this.state.s131;
        this.state.s131 = this.state.s33 & this.state.s131;
        this.state.s73 = this.state.s86 ^ this.state.s73;
        this.state.s73 = this.state.s33 & ~this.state.s73;
        this.state.s133 = this.state.s73 ^ this.state.s133;
        this.state.s133 = this.state.s63 | this.state.s133;
        // s73 reduces to s86 & s25, that is s17 & s1 & s25, then splits into s33 & s73 (into s86)
        // and s33 & ~s73.
        this.state.s73 = this.state.s86 & ~this.state.s25;
        this.state.s73 = this.state.s86 ^ this.state.s73;
        this.state.s86 = this.state.s33 & this.state.s73;
        this.state.s73 = this.state.s33 & ~this.state.s73;
        // With s48 = s1 ^ s17, s78 reduces to s25 & ~s48 and s67 to s48 & s25. Example: s1 = 1,
        // s17 = 0 and s25 = 1 give s48 = 1, s78 = 0 and s67 = 1.
        this.state.s48 = this.state.s1 ^ this.state.s17;
        this.state.s69 = this.state.s25 | this.state.s48;
        this.state.s78 = this.state.s25 | this.state.s48;
        this.state.s78 = this.state.s48 ^ this.state.s78;
        this.state.s78 = this.state.s33 & ~this.state.s78;
        this.state.s67 = this.state.s48 & ~this.state.s25;
        this.state.s67 = this.state.s48 ^ this.state.s67;
        this.state.s86 = this.state.s67 ^ this.state.s86;
        this.state.s131 = this.state.s67 ^ this.state.s131;
        // s85 still held s17 & ~s25 and now also gets s1 ^ s17; it is split into s33 & s85 and s85
        // & ~s33 below.
        this.state.s85 = this.state.s48 ^ this.state.s85;
        this.state.s78 = this.state.s85 ^ this.state.s78;
        this.state.s78 = this.state.s9 | this.state.s78;
        this.state.s78 = this.state.s131 ^ this.state.s78;
        this.state.s78 = this.state.s63 | this.state.s78;
        this.state.s131 = this.state.s33 & this.state.s85;
        this.state.s85 &= ~this.state.s33;
        // s48 becomes s1 ^ (s25 | (s1 ^ s17)), then s1 | s17, then s1 & ~s17, and each value is
        // read before the next overwrite.
        this.state.s48 = this.state.s25 | this.state.s48;
        this.state.s48 = this.state.s1 ^ this.state.s48;
        this.state.s67 = this.state.s1 & ~this.state.s17;
        this.state.s67 = this.state.s25 ^ this.state.s67;
        this.state.s85 = this.state.s67 ^ this.state.s85;
        this.state.s103 = this.state.s25 | this.state.s1;
        this.state.s103 = this.state.s33 & ~this.state.s103;
        this.state.s103 = this.state.s48 ^ this.state.s103;
        this.state.s103 &= ~this.state.s9;
        this.state.s48 = this.state.s1 | this.state.s17;
        this.state.s13 = this.state.s33 & this.state.s48;
        this.state.s13 = this.state.s67 ^ this.state.s13;
        this.state.s103 = this.state.s13 ^ this.state.s103;
        this.state.s48 &= ~this.state.s17;
        this.state.s131 = this.state.s48 ^ this.state.s131;
        this.state.s131 = this.state.s9 | this.state.s131;
        this.state.s131 = this.state.s86 ^ this.state.s131;
        this.state.s131 = this.state.s63 & this.state.s131;
        // s65, s127, s137 and s64 take the form sX = sY ^ (s1 | sX) or sY ^ (sX & ~s1), and each
        // flips one word: s60, s10, s8 and s58.
        this.state.s65 = this.state.s1 | this.state.s65;
        this.state.s65 = this.state.s97 ^ this.state.s65;
        this.state.s60 = this.state.s65 ^ this.state.s60;
        // s65 is reused as s38 | s60 right after s60 is set.
        this.state.s65 = this.state.s38 | this.state.s60;
        // s60 acts as a selector. s128, s71, s92, s94, s72 and s160 each mix an s44-section value
        // with s60 and s52 before flipping s3, s23 or s5; s115 and s59 follow the same pattern but
        // stay as scratch.
        this.state.s128 = this.state.s60 & ~this.state.s128;
        this.state.s128 = this.state.s75 ^ this.state.s128;
        this.state.s71 = this.state.s60 & this.state.s71;
        this.state.s71 = this.state.s108 ^ this.state.s71;
        this.state.s71 |= this.state.s52;
        // s22 | (s60 & ~s22) is s22 | s60, the same value s163 receives a few lines later.
        this.state.s108 = this.state.s60 & ~this.state.s22;
        this.state.s75 = this.state.s22 | this.state.s108;
        this.state.s94 = this.state.s60 & ~this.state.s94;
        this.state.s94 = this.state.s134 ^ this.state.s94;
        this.state.s115 = this.state.s60 & ~this.state.s115;
        this.state.s115 = this.state.s163 ^ this.state.s115;
        this.state.s115 = this.state.s52 | this.state.s115;
        this.state.s163 = this.state.s22 | this.state.s60;
        this.state.s92 = this.state.s60 & this.state.s92;
        this.state.s92 = this.state.s125 ^ this.state.s92;
        this.state.s71 = this.state.s92 ^ this.state.s71;
        this.state.s3 = this.state.s71 ^ this.state.s3;
        // s115 absorbs s59 and s17 but is not stored to a state word; it stays as a mask used with
        // s89 and s134 further down.
        this.state.s59 = this.state.s60 & ~this.state.s59;
        this.state.s59 = this.state.s126 ^ this.state.s59;
        this.state.s115 = this.state.s59 ^ this.state.s115;
        this.state.s115 ^= this.state.s17;
        // s59 and s92 both equal s60 & s22, since s22 & ~(s22 & ~s60) keeps the s60 bits; s71 =
        // s38 & ~s126 with s126 = s22 & ~s60.
        this.state.s59 = this.state.s60 & this.state.s22;
        this.state.s126 = this.state.s22 & ~this.state.s60;
        this.state.s71 = this.state.s38 & ~this.state.s126;
        this.state.s92 = this.state.s22 & ~this.state.s126;
        this.state.s72 = this.state.s60 & this.state.s72;
        this.state.s72 = this.state.s123 ^ this.state.s72;
        this.state.s72 = this.state.s52 | this.state.s72;
        this.state.s72 = this.state.s94 ^ this.state.s72;
        this.state.s23 = this.state.s72 ^ this.state.s23;
        this.state.s160 = this.state.s60 & this.state.s160;
        this.state.s160 = this.state.s114 ^ this.state.s160;
        this.state.s160 &= ~this.state.s52;
        this.state.s160 = this.state.s128 ^ this.state.s160;
        this.state.s5 = this.state.s160 ^ this.state.s5;
        // s160 is reused as s60 ^ s22 once its previous value is inside s5.
        this.state.s160 = this.state.s60 ^ this.state.s22;
        this.state.s127 = this.state.s1 | this.state.s127;
        this.state.s127 = this.state.s80 ^ this.state.s127;
        this.state.s10 = this.state.s127 ^ this.state.s10;
        // s127 = s17 ^ (s1 & ~s25) goes into s73. s127 is then reset to s25 & ~s1 (from s1 ^ (s25
        // | s1)) for s80.
        this.state.s127 = this.state.s1 & ~this.state.s25;
        this.state.s127 = this.state.s17 ^ this.state.s127;
        this.state.s73 = this.state.s127 ^ this.state.s73;
        this.state.s127 = this.state.s25 | this.state.s1;
        this.state.s127 = this.state.s1 ^ this.state.s127;
        this.state.s80 = this.state.s33 & ~this.state.s127;
        this.state.s80 = this.state.s69 ^ this.state.s80;
        this.state.s80 = this.state.s9 | this.state.s80;
        this.state.s137 = this.state.s1 | this.state.s137;
        this.state.s137 = this.state.s152 ^ this.state.s137;
        this.state.s8 = this.state.s137 ^ this.state.s8;
        // s8 selects between pairs prepared in the s24 section: s151/s116, s157/s79, s76/s139,
        // s120/s91, s161/s113, s164/s142 and s110/s150. Each result is base ^ (s8 & term), or
        // ~term for s164, partly masked by s62, and the results flip s41, s27, s31 and s84.
        this.state.s151 = this.state.s8 & this.state.s151;
        this.state.s151 = this.state.s116 ^ this.state.s151;
        this.state.s151 = this.state.s62 & this.state.s151;
        this.state.s157 = this.state.s8 & this.state.s157;
        this.state.s157 = this.state.s79 ^ this.state.s157;
        this.state.s157 |= this.state.s62;
        this.state.s76 = this.state.s8 & this.state.s76;
        this.state.s76 = this.state.s139 ^ this.state.s76;
        this.state.s76 = this.state.s62 | this.state.s76;
        this.state.s120 = this.state.s8 & this.state.s120;
        this.state.s120 = this.state.s91 ^ this.state.s120;
        this.state.s120 &= ~this.state.s62;
        this.state.s161 = this.state.s8 & this.state.s161;
        this.state.s161 = this.state.s113 ^ this.state.s161;
        this.state.s76 = this.state.s161 ^ this.state.s76;
        this.state.s41 = this.state.s76 ^ this.state.s41;
        // s164 feeds both s157 (flipping s27) and s151 (flipping s31), so it must be finished
        // before either XOR.
        this.state.s164 = this.state.s8 & ~this.state.s164;
        this.state.s164 = this.state.s142 ^ this.state.s164;
        this.state.s157 = this.state.s164 ^ this.state.s157;
        this.state.s27 = this.state.s157 ^ this.state.s27;
        // From s5 and the new s27: s157 reduces to s5 & s27, s142 = s27 | s5, s76 = s5 ^ s27 and
        // s161 = s5 & ~s27.
        this.state.s157 = this.state.s5 & ~this.state.s27;
        this.state.s157 = this.state.s5 ^ this.state.s157;
        this.state.s142 = this.state.s27 | this.state.s5;
        this.state.s76 = this.state.s5 ^ this.state.s27;
        this.state.s161 = this.state.s5 & ~this.state.s27;
        this.state.s151 = this.state.s164 ^ this.state.s151;
        this.state.s31 = this.state.s151 ^ this.state.s31;
        this.state.s110 = this.state.s8 & this.state.s110;
        this.state.s110 = this.state.s150 ^ this.state.s110;
        this.state.s120 = this.state.s110 ^ this.state.s120;
        this.state.s84 = this.state.s120 ^ this.state.s84;
        // s120 = s5 | s84 and s110 = s5 & ~s84 are taken right after s84 changes.
        this.state.s120 = this.state.s5 | this.state.s84;
        this.state.s110 = this.state.s5 & ~this.state.s84;
        this.state.s64 &= ~this.state.s1;
        this.state.s64 = this.state.s145 ^ this.state.s64;
        this.state.s58 = this.state.s64 ^ this.state.s58;
        // From s58 and s34: s145 = s34 ^ s58, s151 = s34 & ~s58, s91 = s58 & ~s34, s164 and s113
        // both equal s58 | s34, and s139 = s58 & s34; s42 and s50 mask some of them.
        this.state.s64 = this.state.s42 & this.state.s58;
        this.state.s145 = this.state.s34 ^ this.state.s58;
        this.state.s150 = this.state.s42 & this.state.s145;
        this.state.s151 = this.state.s34 & ~this.state.s58;
        this.state.s164 = this.state.s58 | this.state.s151;
        this.state.s113 = this.state.s34 | this.state.s58;
        this.state.s91 = this.state.s58 & ~this.state.s34;
        this.state.s139 = this.state.s58 & ~this.state.s91;
        this.state.s79 = this.state.s50 & ~this.state.s91;
        // s116 = s1 & ~s25 goes into s137 and, through s133, flips s40. s40 then selects base ^
        // (s40 & term), or ~term, for s15, s89, s37 and s19.
        this.state.s116 = this.state.s1 & ~this.state.s25;
        this.state.s137 = this.state.s116 & ~this.state.s33;
        this.state.s137 = this.state.s9 | this.state.s137;
        this.state.s137 = this.state.s85 ^ this.state.s137;
        this.state.s133 = this.state.s137 ^ this.state.s133;
        this.state.s40 = this.state.s133 ^ this.state.s40;
        this.state.s140 = this.state.s40 & ~this.state.s140;
        this.state.s140 = this.state.s136 ^ this.state.s140;
        this.state.s15 = this.state.s140 ^ this.state.s15;
        // s140, s136 and s133 are reused at once for the new s15 with s23 and s31; s136 = s31 |
        // s15 is masked with s7 later.
        this.state.s140 = this.state.s15 & ~this.state.s23;
        this.state.s136 = this.state.s31 | this.state.s15;
        this.state.s133 = this.state.s15 & this.state.s23;
        // s89 becomes s1 ^ s158 ^ (s40 & ~s89) and is kept in s89 rather than stored to s1; s158
        // then takes s89 & s115.
        this.state.s89 = this.state.s40 & ~this.state.s89;
        this.state.s89 = this.state.s158 ^ this.state.s89;
        this.state.s89 ^= this.state.s1;
        this.state.s158 = this.state.s89 & this.state.s115;
        this.state.s95 = this.state.s40 & ~this.state.s95;
        this.state.s95 = this.state.s107 ^ this.state.s95;
        this.state.s37 = this.state.s95 ^ this.state.s37;
        // After s37 and s19 change, s95, s107, s93 and s159 are reset to s37 & ~s5, s5 | s37, s19
        // & ~s27 and s27 | s19.
        this.state.s95 = this.state.s37 & ~this.state.s5;
        this.state.s107 = this.state.s5 | this.state.s37;
        this.state.s93 = this.state.s40 & this.state.s93;
        this.state.s93 = this.state.s159 ^ this.state.s93;
        this.state.s19 = this.state.s93 ^ this.state.s19;
        this.state.s93 = this.state.s19 & ~this.state.s27;
        this.state.s159 = this.state.s27 | this.state.s19;
        // s116 is combined with s127, s9 and s73, then through s131 flips s26, which drives the
        // long section below with s34, s58, s42, s50, s135, s2 and s105.
        this.state.s116 = this.state.s33 & this.state.s116;
        this.state.s116 = this.state.s127 ^ this.state.s116;
        this.state.s116 = this.state.s9 | this.state.s116;
        this.state.s116 = this.state.s73 ^ this.state.s116;
        this.state.s131 = this.state.s116 ^ this.state.s131;
        this.state.s26 = this.state.s131 ^ this.state.s26;
        // s131 = s42 & s26 & ~(s58 | s34), later XORed with s113 after s26 is added to s113; s73 =
        // s42 | (s26 & ~s58).
        this.state.s131 = this.state.s26 & ~this.state.s113;
        this.state.s131 = this.state.s42 & this.state.s131;
        this.state.s73 = this.state.s26 & ~this.state.s58;
        this.state.s73 = this.state.s42 | this.state.s73;
        this.state.s113 ^= this.state.s26;
        this.state.s131 = this.state.s113 ^ this.state.s131;
        this.state.s127 = this.state.s26 & this.state.s34;
        this.state.s127 = this.state.s58 ^ this.state.s127;
        this.state.s127 = this.state.s42 & this.state.s127;
        this.state.s137 = this.state.s26 & ~this.state.s91;
        this.state.s137 = this.state.s151 ^ this.state.s137;
        this.state.s85 = this.state.s42 & this.state.s137;
        this.state.s85 = this.state.s139 ^ this.state.s85;
        this.state.s152 = this.state.s26 & this.state.s164;
        this.state.s152 = this.state.s34 ^ this.state.s152;
        this.state.s64 = this.state.s152 ^ this.state.s64;
        this.state.s64 = this.state.s50 & this.state.s64;
        // s152 and s69 start as s2 | s135 | s26. s152 is then XORed with s26, ending as (s2 |
        // s135) & ~s26.
        this.state.s152 = this.state.s135 | this.state.s26;
        this.state.s69 = this.state.s2 | this.state.s152;
        this.state.s152 = this.state.s2 | this.state.s152;
        this.state.s152 = this.state.s26 ^ this.state.s152;
        this.state.s128 = this.state.s26 & ~this.state.s34;
        this.state.s128 = this.state.s145 ^ this.state.s128;
        this.state.s114 = this.state.s42 & this.state.s128;
        this.state.s128 &= ~this.state.s42;
        this.state.s72 = this.state.s26 & ~this.state.s139;
        this.state.s72 = this.state.s58 ^ this.state.s72;
        // s94 = s26 & s135. s123, s125 and s134 are built from it with s2, s34 and s118 (still s2
        // & ~s135), and s123 and s134 are masked by s105.
        this.state.s94 = this.state.s26 & this.state.s135;
        this.state.s123 = this.state.s94 & ~this.state.s34;
        this.state.s123 = this.state.s118 ^ this.state.s123;
        this.state.s123 &= ~this.state.s105;
        this.state.s125 = this.state.s94 & ~this.state.s2;
        this.state.s134 = this.state.s94 ^ this.state.s2;
        this.state.s134 |= this.state.s34;
        this.state.s134 = this.state.s94 ^ this.state.s134;
        this.state.s134 = this.state.s105 | this.state.s134;
        this.state.s97 = this.state.s26 & ~this.state.s91;
        this.state.s97 = this.state.s91 ^ this.state.s97;
        this.state.s97 &= ~this.state.s42;
        this.state.s97 = this.state.s137 ^ this.state.s97;
        this.state.s79 = this.state.s97 ^ this.state.s79;
        // s97 = s135 ^ s26. s69 becomes s97 ^ (s2 | s135 | s26), then splits into s34 & s69 (into
        // s137) and s34 & ~s69.
        this.state.s97 = this.state.s135 ^ this.state.s26;
        this.state.s69 = this.state.s97 ^ this.state.s69;
        this.state.s137 = this.state.s34 & this.state.s69;
        this.state.s137 = this.state.s105 | this.state.s137;
        this.state.s69 = this.state.s34 & ~this.state.s69;
        // s86 = s2 | s97. s48 is scratch again for several s26 terms, and its final value, s97 ^
        // (s34 & ~...), feeds s91 near the end.
        this.state.s86 = this.state.s2 | this.state.s97;
        this.state.s48 = this.state.s86 | this.state.s34;
        this.state.s48 = this.state.s152 ^ this.state.s48;
        this.state.s134 = this.state.s48 ^ this.state.s134;
        this.state.s134 = this.state.s10 & this.state.s134;
        this.state.s86 &= ~this.state.s34;
        this.state.s48 = this.state.s26 & ~this.state.s135;
        this.state.s96 = this.state.s48 ^ this.state.s96;
        this.state.s96 &= ~this.state.s105;
        this.state.s152 = this.state.s48 ^ this.state.s2;
        this.state.s48 = this.state.s26 & ~this.state.s48;
        this.state.s48 = this.state.s2 | this.state.s48;
        this.state.s48 = this.state.s94 ^ this.state.s48;
        this.state.s48 = this.state.s34 & ~this.state.s48;
        this.state.s48 = this.state.s97 ^ this.state.s48;
        // s91 still holds s58 & ~s34, so s91 ^ (s26 & s91) reduces to s58 & ~s34 & ~s26; it is
        // masked by ~s42 and XORed with s113 into s64.
        this.state.s13 = this.state.s26 & this.state.s91;
        this.state.s13 = this.state.s91 ^ this.state.s13;
        this.state.s13 = this.state.s42 & ~this.state.s13;
        this.state.s13 = this.state.s113 ^ this.state.s13;
        this.state.s64 = this.state.s13 ^ this.state.s64;
        // s13 is reset to s58 ^ (s26 & ~s34) for s128 and s113.
        this.state.s13 = this.state.s26 & ~this.state.s34;
        this.state.s13 = this.state.s58 ^ this.state.s13;
        this.state.s128 = this.state.s13 ^ this.state.s128;
        this.state.s128 = this.state.s50 & ~this.state.s128;
        this.state.s113 = this.state.s42 & ~this.state.s13;
        this.state.s113 = this.state.s72 ^ this.state.s113;
        this.state.s113 = this.state.s50 & this.state.s113;
        // s145 ^ (s26 & ~s145) is s145 | s26, with s145 = s34 ^ s58.
        this.state.s72 = this.state.s26 & ~this.state.s145;
        this.state.s72 = this.state.s145 ^ this.state.s72;
        this.state.s150 = this.state.s72 ^ this.state.s150;
        this.state.s150 = this.state.s50 & ~this.state.s150;
        this.state.s150 = this.state.s85 ^ this.state.s150;
        // s150 is forced to 1 wherever s4 is 1 before s113, which includes the s85 rebuilt just
        // above, is XORed in; the sum flips s7.
        this.state.s150 = this.state.s4 | this.state.s150;
        this.state.s72 = this.state.s42 & ~this.state.s72;
        this.state.s85 = this.state.s26 & ~this.state.s151;
        this.state.s85 = this.state.s145 ^ this.state.s85;
        this.state.s85 = this.state.s42 | this.state.s85;
        this.state.s85 = this.state.s13 ^ this.state.s85;
        this.state.s113 = this.state.s85 ^ this.state.s113;
        this.state.s150 = this.state.s113 ^ this.state.s150;
        this.state.s7 = this.state.s150 ^ this.state.s7;
        // s136 still holds s31 | s15 and is now masked by the new s7.
        this.state.s136 = this.state.s7 & this.state.s136;
        this.state.s150 = this.state.s26 & ~this.state.s34;
        this.state.s150 = this.state.s139 ^ this.state.s150;
        this.state.s139 = this.state.s42 & ~this.state.s150;
        this.state.s139 = this.state.s150 ^ this.state.s139;
        // s145 is rebuilt from s26 & s58 and ends as s4 | (...); with s73 and s128 it flips s21.
        this.state.s150 = this.state.s26 & this.state.s58;
        this.state.s150 = this.state.s145 ^ this.state.s150;
        this.state.s145 = this.state.s42 & this.state.s150;
        this.state.s145 = this.state.s34 ^ this.state.s145;
        this.state.s145 = this.state.s50 & this.state.s145;
        this.state.s145 = this.state.s127 ^ this.state.s145;
        this.state.s145 = this.state.s4 | this.state.s145;
        this.state.s73 = this.state.s150 ^ this.state.s73;
        this.state.s128 = this.state.s73 ^ this.state.s128;
        this.state.s145 = this.state.s128 ^ this.state.s145;
        this.state.s21 = this.state.s145 ^ this.state.s21;
        // From s37, s21, s5 and s84: s145 = s37 & ~s21, s128 reduces to s37 & s21, and s113 takes
        // s21 & ~s37, later s37 | s21.
        this.state.s145 = this.state.s37 & ~this.state.s21;
        this.state.s128 = this.state.s37 & ~this.state.s145;
        this.state.s107 = this.state.s145 ^ this.state.s107;
        this.state.s107 &= ~this.state.s84;
        this.state.s107 = this.state.s21 ^ this.state.s107;
        this.state.s73 = this.state.s5 | this.state.s145;
        this.state.s73 = this.state.s37 ^ this.state.s73;
        this.state.s73 = this.state.s84 | this.state.s73;
        this.state.s150 = this.state.s5 | this.state.s145;
        this.state.s127 = this.state.s145 & ~this.state.s5;
        this.state.s113 = this.state.s21 & ~this.state.s37;
        this.state.s85 = this.state.s5 | this.state.s113;
        this.state.s13 = this.state.s5 | this.state.s113;
        this.state.s13 = this.state.s128 ^ this.state.s13;
        this.state.s128 = this.state.s37 | this.state.s113;
        this.state.s85 = this.state.s128 ^ this.state.s85;
        this.state.s85 = this.state.s84 | this.state.s85;
        this.state.s128 &= ~this.state.s5;
        this.state.s128 = this.state.s21 ^ this.state.s128;
        this.state.s85 = this.state.s128 ^ this.state.s85;
        this.state.s113 &= ~this.state.s5;
        this.state.s113 = this.state.s145 ^ this.state.s113;
        this.state.s110 = this.state.s113 ^ this.state.s110;
        this.state.s113 = this.state.s37 | this.state.s21;
        this.state.s95 = this.state.s113 ^ this.state.s95;
        this.state.s113 = this.state.s84 & ~this.state.s95;
        this.state.s113 = this.state.s21 ^ this.state.s113;
        this.state.s73 = this.state.s95 ^ this.state.s73;
        // s95 = s21 ^ s5 gives s145 = s127 ^ (s95 | s84), then s95 = s13 ^ (s95 | s84).
        this.state.s95 = this.state.s21 ^ this.state.s5;
        this.state.s145 = this.state.s95 | this.state.s84;
        this.state.s145 = this.state.s127 ^ this.state.s145;
        this.state.s95 |= this.state.s84;
        this.state.s95 = this.state.s13 ^ this.state.s95;
        this.state.s13 = this.state.s21 ^ this.state.s37;
        this.state.s150 = this.state.s13 ^ this.state.s150;
        this.state.s120 = this.state.s150 ^ this.state.s120;
        // s164 still holds s58 | s34. s72 ends masked by ~s4 and XORed with s79, built from s91
        // and s137, into s57.
        this.state.s150 = this.state.s26 & this.state.s164;
        this.state.s72 = this.state.s150 ^ this.state.s72;
        this.state.s72 = this.state.s50 & this.state.s72;
        this.state.s72 = this.state.s131 ^ this.state.s72;
        this.state.s72 &= ~this.state.s4;
        this.state.s72 = this.state.s79 ^ this.state.s72;
        this.state.s57 = this.state.s72 ^ this.state.s57;
        // From s57, s41 and s3: s72 and s79 both equal s57 & ~s41; s131, s150 and s128 all equal
        // s57 & s41; s13 = s57 & s3; and s127 = s3 & (s41 ^ s57).
        this.state.s72 = this.state.s57 & ~this.state.s41;
        this.state.s79 = this.state.s57 & ~this.state.s41;
        this.state.s131 = this.state.s57 & this.state.s41;
        this.state.s150 = this.state.s57 & this.state.s41;
        this.state.s13 = this.state.s57 & this.state.s3;
        this.state.s127 = this.state.s41 ^ this.state.s57;
        this.state.s127 = this.state.s3 & this.state.s127;
        this.state.s128 = this.state.s57 & this.state.s41;
        // s164 becomes s151 ^ (s26 & (s58 | s34)), and with s114, s139 and s64 it flips s47.
        this.state.s164 = this.state.s26 & this.state.s164;
        this.state.s164 = this.state.s151 ^ this.state.s164;
        this.state.s114 = this.state.s164 ^ this.state.s114;
        this.state.s114 = this.state.s50 & ~this.state.s114;
        this.state.s114 = this.state.s139 ^ this.state.s114;
        this.state.s114 &= ~this.state.s4;
        this.state.s114 = this.state.s64 ^ this.state.s114;
        this.state.s47 = this.state.s114 ^ this.state.s47;
        // s114 = s135 & ~s26, and s64 reduces to s135 | s26. s139 = s135 ^ (s64 & ~s2) feeds s86,
        // s137 and s134; s134 then gets s25 XORed in but is not stored to s25.
        this.state.s114 = this.state.s135 & ~this.state.s26;
        this.state.s64 = this.state.s114 | this.state.s26;
        this.state.s139 = this.state.s64 & ~this.state.s2;
        this.state.s139 = this.state.s135 ^ this.state.s139;
        this.state.s86 = this.state.s139 ^ this.state.s86;
        this.state.s137 = this.state.s86 ^ this.state.s137;
        this.state.s134 = this.state.s137 ^ this.state.s134;
        this.state.s134 ^= this.state.s25;
        // s137 and s164 both equal s115 | s134, and s86 and s151 both equal s134 & ~s115.
        this.state.s137 = this.state.s115 | this.state.s134;
        this.state.s86 = this.state.s134 & ~this.state.s115;
        this.state.s164 = this.state.s115 | this.state.s134;
        this.state.s151 = this.state.s134 & ~this.state.s115;
        // s69 absorbs s139 = s135 ^ ((s135 | s26) & ~s2).
        this.state.s69 = this.state.s139 ^ this.state.s69;
        // s64 = s10 & ~(s125 ^ ((s135 | s26) & ~s2 & ~s34)), with s125 still s26 & s135 & ~s2.
        this.state.s64 &= ~this.state.s2;
        this.state.s64 &= ~this.state.s34;
        this.state.s64 = this.state.s125 ^ this.state.s64;
        this.state.s64 = this.state.s10 & ~this.state.s64;
        // s141 still holds s135 & ~s2 from when s2 changed. It becomes s105 | (s2 ^ (s34 | (s114 ^
        // s141))) and later absorbs s125.
        this.state.s141 = this.state.s114 ^ this.state.s141;
        this.state.s141 |= this.state.s34;
        this.state.s141 = this.state.s2 ^ this.state.s141;
        this.state.s141 = this.state.s105 | this.state.s141;
        // s125 = s135 ^ (s2 | s114) is used twice: masked by s34 into s91, whose base is the s48
        // built above, and masked by ~s34 into itself before joining s141.
        this.state.s125 = this.state.s2 | this.state.s114;
        this.state.s125 = this.state.s135 ^ this.state.s125;
        this.state.s91 = this.state.s34 & this.state.s125;
        this.state.s91 = this.state.s152 ^ this.state.s91;
        this.state.s91 &= ~this.state.s105;
        this.state.s91 = this.state.s48 ^ this.state.s91;
        this.state.s125 &= ~this.state.s34;
        this.state.s125 = this.state.s97 ^ this.state.s125;
        this.state.s141 = this.state.s125 ^ this.state.s141;
        // s125 reduces to s114 & s2, then becomes s118 ^ (s34 & s125), with s118 still s2 & ~s135;
        // the combination reaches s39 through s123.
        this.state.s125 = this.state.s114 & ~this.state.s2;
        this.state.s125 = this.state.s114 ^ this.state.s125;
        this.state.s125 = this.state.s34 & this.state.s125;
        this.state.s125 = this.state.s118 ^ this.state.s125;
        this.state.s123 = this.state.s125 ^ this.state.s123;
        this.state.s123 = this.state.s10 & ~this.state.s123;
        this.state.s123 = this.state.s91 ^ this.state.s123;
        this.state.s39 = this.state.s123 ^ this.state.s39;
        // From the new s39 and s31: s123 and s125 both equal s39 & ~s31, s118 and s48 both equal
        // s39 & s31, and s91 = s31 ^ s39. The method ends with these values left in the shared
        // state.
        this.state.s123 = this.state.s39 & ~this.state.s31;
        this.state.s91 = this.state.s31 ^ this.state.s39;
        this.state.s125 = this.state.s39 & ~this.state.s31;
        this.state.s118 = this.state.s39 & this.state.s31;
        this.state.s48 = this.state.s39 & this.state.s31;
        // Uses the same s2 | s114 term as s125 above, now XORed with s97 = s135 ^ s26.
        this.state.s67 = this.state.s2 | this.state.s114;
        this.state.s67 = this.state.s97 ^ this.state.s67;
    }
}
