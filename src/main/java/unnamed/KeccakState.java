/*
 * A plain holder of several hundred long fields with no methods and no constructor logic, so each
 * field starts at zero. Code in the same package reads and writes the fields directly. The class
 * is final and package-private, so only that package can create, share or pass an instance. Any
 * order in which fields must be written is kept by the callers, not here.
 */
package unnamed;

/**
 * The words that KeccakPermutation, RoundStep and StatePermutation rewrite in place, each a 64-bit
 * lane.
 */
final class KeccakState {
    /**
     * Every field is a 64-bit long with package access. Overflow wraps silently, and signed versus
     * unsigned shifts are the callers' choice. Nothing here clears the fields, so a reused
     * instance still holds the values from its previous use.
     */
    long A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj, aK;
    long ak, aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV;
    long av, aW, aw, aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE, be, bF, bf;
    long bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn, bO, bo, bP, bp, bQ, bq;
    long bR, br, bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz, C, c, ca, cb, cc;
    long cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, D, d, E;
    long e, F, f, G, g, H, h, I, i, J, j, K, k, L, l, m, N, n, O, o, P, p, q, R, r, s, s0, s1, s2;
    long s3, s4, s5, s6, s7, s8, s9, s10, s11, s13, s14, s15, s16, s17, s18, s19, s20, s21, s22;
    long s23, s24, s25, s26, s27, s28, s29, s31, s32, s33, s34, s35, s36, s37, s38, s39, s40, s41;
    long s42, s44, s45, s47, s48, s49, s50, s52, s53, s54, s56, s57, s58, s59, s60, s61, s62, s63;
    long s64, s65, s66, s67, s68, s69, s70, s71, s72, s73, s74, s75, s76, s77, s78, s79, s80, s81;
    long s82, s84, s85, s86, s87, s88, s89, s91, s92, s93, s94, s95, s96, s97, s98, s99, s100;
    long s101, s102, s103, s104, s105, s106, s107, s108, s110, s111, s112, s113, s114, s115, s116;
    long s117, s118, s119, s120, s121, s122, s123, s124, s125, s126, s127, s128, s129, s130, s131;
    long s132, s133, s134, s135, s136, s137, s138, s139, s140, s141, s142, s143, s144, s145, s146;
    long s147, s149, s150, s151, s152, s153, s154, s155, s157, s158, s159, s160, s161, s162, s163;
    long s164, T, t, U, u, V, v, W, w, w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13;
    long w14, w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31;
    long w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
    long w50, w51, w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67;
    long w68, w69, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w85, w86;
    long w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103;
    long w104, w105, w106, w107, w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118;
    long w119, w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133;
    long w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148;
    long w149, w150, w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161, w162, w163;
    /**
     * No field is final or volatile, so an instance used from more than one thread gets no
     * visibility guarantee without outside synchronisation.
     */
    long w164, w165, w166, w167, w168, w169, w170, w171, X, x, Y, y, z;
}
