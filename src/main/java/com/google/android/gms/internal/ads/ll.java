/*
 * Wires a child object graph beneath the parent fl in a single constructor pass. Each final field
 * is built from constructor arguments, fields of the parent, or fields built earlier in the same
 * pass. Intermediate values are gathered into keyed LinkedHashMaps and UQ set builders. Most of
 * them converge on i1, and c() returns i1.c() as a zn. The methods a and b build jl and R3
 * children that receive both the parent and this instance, through the self field e. Every field
 * is final, so the wiring is fixed once the constructor returns.
 */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public final class ll extends Tm {
    /**
     * Java runs field initializers before the constructor body, so this self reference is already
     * set when the constructor passes this.e to RQ.a. The methods a and b also pass it to the
     * children they build.
     */
    public final ll e = this;
    /**
     * The parent graph given to the constructor. Later sections read it again through this.d into
     * section-local names, and those names all refer to this same fl.
     */
    public final fl d;
    public final fp a;
    public final Tn b;
    public final aq c;
    public final PQ f;
    public final Wl g;
    public final yt h;
    public final PQ i;
    public final PQ j;
    public final RQ k;
    public final PQ l;
    public final PQ m;
    public final Dl n;
    public final PQ o;
    public final PQ p;
    public final PQ q;
    public final PQ r;
    public final PQ s;
    public final PQ t;
    public final PQ u;
    public final Fl v;
    public final Gk w;
    public final PQ x;
    public final Wl y;
    public final PQ z;
    public final PQ A;
    public final PQ B;
    public final PQ C;
    public final UQ D;
    public final PQ E;
    public final PQ F;
    public final Mk G;
    public final PQ H;
    public final hq I;
    public final bh J;
    public final Nm K;
    public final PQ L;
    public final qo M;
    public final PQ N;
    public final PQ O;
    public final Dk P;
    public final PQ Q;
    public final PQ R;
    public final hp S;
    public final Pm T;
    public final Ik U;
    public final Bm V;
    public final sz W;
    public final PQ X;
    public final Ok Y;
    public final Tw Z;
    public final Lw a0;
    public final bh b0;
    public final Eu c0;
    public final Is d0;
    public final Ok e0;
    public final Gk f0;
    public final sn g0;
    public final Jk h0;
    public final Av i0;
    public final Op j0;
    public final Kk k0;
    public final Ey l0;
    public final Gl m0;
    public final Ok n0;
    public final I0.j_2 o0;
    public final yt p0;
    public final Qk q0;
    public final Ap r0;
    public final Am s0;
    public final Tk t0;
    public final Dk u0;
    public final PQ v0;
    public final Bq w0;
    public final ev x0;
    public final Ml y0;
    public final mm z0;
    public final pm A0;
    public final Nk B0;
    public final Vz C0;
    public final Hk D0;
    public final Zr E0;
    public final Rm F0;
    public final ev G0;
    public final Kn H0;
    public final Qk I0;
    public final UQ J0;
    public final PQ K0;
    public final cn L0;
    public final Pn M0;
    public final pv N0;
    public final PQ O0;
    public final PQ P0;
    public final PQ Q0;
    public final Mr R0;
    public final Il S0;
    public final PQ T0;
    public final PQ U0;
    public final PQ V0;
    public final Xm W0;
    public final PQ X0;
    public final Jk Y0;
    public final Ar Z0;
    public final Um a1;
    public final PQ b1;
    public final gx c1;
    public final PQ d1;
    public final RQ e1;
    public final Dl f1;
    public final pu g1;
    public final Il h1;
    /**
     * Built from thirteen earlier values, near the end of the constructor. It is the value c()
     * reads, which makes it the end point of the graph.
     */
    public final PQ i1;
    public final Tk j1;
    public final hp k1;
    public final un l1;
    public final Dk m1;
    public final Jk n1;
    public final Ol o1;
    public final I0.v_2 p1;
    public final PQ q1;
    public final Wl r1;
    public final jp s1;
    public final Dk t1;
    public final PQ u1;
    public final Lk v1;
    public final kp w1;
    public final Sm x1;
    public final yl y1;
    public final Rk z1;
    public final PQ A1;
    public final PQ B1;
    public final PQ C1;
    public final PQ D1;
    public final Ol E1;
    public final PQ F1;
    public final ip G1;
    public final lp H1;
    public final Hk I1;
    public final Jk J1;
    public final Uk K1;
    public final Kk L1;
    public final zm M1;
    public final kp N1;
    public final Ml O1;
    public final Pm P1;
    public final Ml Q1;
    public final PQ R1;
    public final xl S1;
    public final Am T1;

    /**
     * Statements must stay after their inputs, because Java's definite-assignment rule rejects
     * reading a blank final field before it is assigned. Of the parameters, module feeds only U
     * and componentWrapper only U0. The starter is wrapped twice (Ol and sn), inTask feeds three
     * objects, and resultHandler and executor each enter through one RQ.b binding.
     */
    public ll(fl parent, Em module, aq serviceModule, fp stateHolder, Tn preconditionsHolder,
              E1.b_2 componentWrapper, Jx starter, fn inTask, tB resultHandler, gB executor) {
        this.d = parent;
        this.a = stateHolder;
        this.b = preconditionsHolder;
        this.c = serviceModule;
        // parent.e is read here and again into parentE a few lines down; the rest of the
        // constructor uses parentE. parentUpperM holds parent.M and is reused for p, s and l0.
        Gk firstParentE = parent.e;
        Uk parentUpperM = parent.M;
        this.f = PQ.b(new Rm(firstParentE, parentUpperM, 4));
        this.g = new Wl(this.f, 12);
        Gk parentE = parent.e;
        this.h = new yt(parentE, 1);
        // i is shared by j, r, z0, M0 and several other consumers. j in turn feeds the stage map's
        // Il and the lsProvider in the renderer section.
        this.i = PQ.b(Ro.h);
        Ek defaultEk = Wm.d;
        Sk parentF = parent.f;
        j = PQ.b(new ts(parentE, this.h, parentF, defaultEk, this.i));
        // resultHandler enters the graph only through k, which feeds l and k0. l then feeds m, q1,
        // u1, B1, flProvider and unProvider.
        this.k = RQ.b(resultHandler);
        this.l = PQ.b(new im(j, this.k));
        this.m = PQ.b(new Ok(this.l, 4));
        // n wraps the preconditions holder and is the most widely shared input. The locals
        // firstDl, currentDl, rendererDl and assemblyDl are all this same object, so changing n
        // changes every consumer at once.
        this.n = new Dl(3, preconditionsHolder);
        this.o = PQ.b(q_2.m);
        Dl firstDl = this.n;
        yl defaultYl = j2_2.f;
        PQ parentQ;
        // parentQ and parentQAlias hold the same parent.q reference. p takes it under one name and
        // q under the other.
        PQ parentQAlias = parentQ = parent.q;
        this.p = PQ.b(new Zp(parentQ, parentUpperM, firstDl, this.o, defaultYl, 1));
        this.q = PQ.b(new Dn(this.p, parentQAlias, 1));
        this.r = PQ.b(new Mk(this.i, 7));
        PQ parentH = parent.h;
        this.s = PQ.b(new B9(this.r, parentH, parentUpperM));
        this.t = PQ.b(new Fn(this.q, this.s, 1));
        PQ parentUpperN = parent.N;
        RQ parentUpperA = parent.A;
        this.u = PQ.b(new Os(parentUpperN, parentUpperA, 0));
        v = new Fl(this.u, 6);
        w = new Gk(1, stateHolder);
        PQ parentY = parent.y;
        this.x = PQ.b(new Is(parentY, firstDl, this.o, 1));
        this.y = new Wl(this.x, 9);
        this.z = PQ.b(j2_2.i);
        A = PQ.b(l9.u);
        int sqConstant = SQ.b;
        // Providers keyed by stage
        LinkedHashMap stageMap = Ro.o(2);
        // In every map built here, the argument to Ro.o equals the number of puts that follow. It
        // is 2 for the stage map and the server-data setters, 7 for the setters and the renderers,
        // and 1 for Network. Each map is wrapped only after its last put.
        QC signalsStage = QC.SIGNALS;
        PQ signalsProvider = this.z;
        hh.j(signalsProvider, "provider");
        stageMap.put(signalsStage, signalsProvider);
        QC rendererStage = QC.RENDERER;
        PQ rendererProvider = A;
        hh.j(rendererProvider, "provider");
        stageMap.put(rendererStage, rendererProvider);
        SQ stageProviders = new SQ(stageMap);
        // stageIl pairs j with the SIGNALS and RENDERER entries in insertion order. Only B
        // consumes it, and B enters the mixed set below through c.
        Il stageIl = new Il(j, stageProviders);
        B = PQ.b(new Kk(5, stageIl));
        // In every UQ.a builder in this constructor, the first count equals the number of d calls
        // that follow and the second the number of c calls. Here that is two d calls and no c
        // call. Keep the counts in step when editing a list.
        S0.N_2 firstSetBuilder = UQ.a(2, 0);
        firstSetBuilder.d(l_2.m);
        firstSetBuilder.d(q_2.l);
        UQ firstSet = firstSetBuilder.e();
        PQ parentK = parent.k;
        C = PQ.b(new Is(this.p, firstSet, parentK, 0));
        // A one-element set; D is read only by E, which F then combines with C.
        S0.N_2 singleSetBuilder = UQ.a(1, 0);
        singleSetBuilder.d(k9.j);
        D = singleSetBuilder.e();
        E = PQ.b(new Il(D, this.r, 4));
        F = PQ.b(new mm(C, E, 2));
        G = new Mk(this.u, 6);
        H = PQ.b(Wm.j);
        ev parentEv = new ev(parentE, 0);
        PQ parentJ = parent.j;
        I = new hq(parentEv, parentJ);
        Dk parentUpperO = parent.O;
        J = new bh(I, parentUpperO, 2);
        K = new Nm(H, J, 3);
        L = PQ.b(new sn(5, K));
        // B and G are added through c, while F and L are added through d, matching the counts (2,
        // 2). The resulting M feeds N.
        S0.N_2 mixedSetBuilder = UQ.a(2, 2);
        mixedSetBuilder.c(B);
        mixedSetBuilder.d(F);
        mixedSetBuilder.c(G);
        mixedSetBuilder.d(L);
        UQ mixedSet = mixedSetBuilder.e();
        M = new qo(mixedSet, 1);
        PQ parentG = parent.g;
        // N is reused widely: by R, M0, W0, c1, assemblyOp and assemblyBu. rendererN and assemblyN
        // are other names for this same object.
        N = PQ.b(new Ap(parentG, M, 4));
        // O is the most reused single object below. P, Q, R, W, e0, w0, C0, V0, the cookie setter,
        // networkQm and every renderer built from rendererO all take this same instance.
        O = PQ.b(new Rm(preconditionsHolder, parentE, 1));
        P = new Dk(O, 10);
        Q = PQ.b(new rm(O, P, 2));
        R = PQ.b(new mm(N, O, 3));
        S = new hp(5);
        T = new Pm(S, parentG);
        // U is the only place module is used. U feeds V and W here, and later
        // recursiveRendererBanner.
        U = new Ik(1, module);
        PQ parentUpperP = parent.P;
        V = new Bm(parentUpperP, parentE, this.n, U, 2);
        // ylSet holds just defaultYl and is shared by W, c0 and f0. defaultYl itself is passed on
        // directly to p, w0, A0, C0 and R0.
        S0.N_2 ylSetBuilder = UQ.a(1, 0);
        ylSetBuilder.d(defaultYl);
        UQ ylSet = ylSetBuilder.e();
        PQ oProvider = O;
        W = new sz(U, oProvider, ylSet, 0);
        Dl currentDl = this.n;
        // jProvider is kept as a local; only X is built from it. Y wraps X, and Z combines Y, X,
        // f, n and p.
        PQ jProvider = PQ.b(new I0.j_2(parentK, parentUpperM, currentDl, 1));
        X = PQ.b(new Fm(parentK, jProvider, 1));
        Y = new Ok(X, 3);
        PQ parentP = parent.p;
        Z = new Tw(Y, parentP, X, this.f, currentDl, this.p);
        PQ parentUpperQ = parent.Q;
        PQ parentUpperL = parent.L;
        this.a0 = new Lw(parentUpperQ, currentDl, parentE, parentUpperL);
        this.b0 = new bh(parentK, currentDl);
        this.c0 = new Eu(parentE, ylSet, 3);
        PQ parentM = parent.m;
        PQ parentT = parent.t;
        PQ parentUpperR = parent.R;
        d0 = new Is(parentM, parentT, parentUpperR);
        e0 = new Ok(oProvider, 6);
        f0 = new Gk(3, ylSet);
        g0 = new sn(1, preconditionsHolder);
        h0 = new Jk(7, g0);
        i0 = new Av(parentE, 1);
        j0 = new Op(P, Q, 7);
        k0 = new Kk(6, this.k);
        l0 = new Ey(currentDl, parentF, parentUpperM);
        m0 = new Gl(parentE, 1);
        PQ parentUpperB = parent.B;
        PQ otProvider = PQ.b(new Ot(parentUpperB, parentE));
        n0 = new Ok(otProvider, 5);
        Kk parentX = parent.x;
        o0 = new I0.j_2(parentE, parentF, parentX, 4);
        p0 = new yt(parentE, 2);
        q0 = new Qk(5);
        PQ parentU = parent.u;
        r0 = new Ap(parentU, parentE);
        s0 = new Am(6);
        PQ parentUpperT = parent.T;
        t0 = new Tk(parentUpperT, 5);
        u0 = new Dk(parentUpperL, 11);
        v0 = PQ.b(new Tk(parentM, 4));
        PQ parentO = parent.o;
        PQ parentR = parent.r;
        w0 = new Bq(parentG, defaultYl, parentO, oProvider, currentDl, v0, parentM, parentR);
        x0 = new ev(parentE, 2);
        // executor is wrapped with RQ.b in the same way as resultHandler, and y0 is the only
        // consumer.
        RQ executorBinding = RQ.b(executor);
        y0 = new Ml(7, executorBinding);
        z0 = new mm(this.i, this.o, 4);
        PQ parentV = parent.v;
        A0 = new pm(parentV, currentDl, defaultYl);
        B0 = new Nk(parentY, 5);
        C0 = new Vz(parentG, defaultYl, oProvider, currentDl, parentUpperA);
        D0 = new Hk(4, currentDl);
        E0 = new Zr(parentE, parentUpperL, parentG, 2);
        PQ parentUpperK = parent.K;
        F0 = new Rm(currentDl, parentUpperK, 3);
        G0 = new ev(parentE, 1);
        H0 = new Kn(parentE, currentDl, parentF);
        I0 = new Qk(4);
        // The counts (38, 1) match one c entry, T, and 38 d entries. Besides locally built values,
        // the d entries include parent.Q (as parentUpperQ) and parent.S read directly. The
        // resulting J0 is read only by L0.
        S0.N_2 sourceSetBuilder = UQ.a(38, 1);
        sourceSetBuilder.c(T);
        sourceSetBuilder.d(V);
        sourceSetBuilder.d(W);
        sourceSetBuilder.d(Z);
        sourceSetBuilder.d(this.a0);
        sourceSetBuilder.d(this.b0);
        sourceSetBuilder.d(this.c0);
        sourceSetBuilder.d(d0);
        sourceSetBuilder.d(e0);
        sourceSetBuilder.d(f0);
        sourceSetBuilder.d(h0);
        sourceSetBuilder.d(i0);
        sourceSetBuilder.d(j0);
        sourceSetBuilder.d(k0);
        sourceSetBuilder.d(l0);
        sourceSetBuilder.d(m0);
        sourceSetBuilder.d(n0);
        sourceSetBuilder.d(o0);
        sourceSetBuilder.d(parentUpperQ);
        sourceSetBuilder.d(p0);
        sourceSetBuilder.d(parent.S);
        sourceSetBuilder.d(q0);
        sourceSetBuilder.d(r0);
        sourceSetBuilder.d(s0);
        sourceSetBuilder.d(t0);
        sourceSetBuilder.d(u0);
        sourceSetBuilder.d(w0);
        sourceSetBuilder.d(x0);
        sourceSetBuilder.d(y0);
        sourceSetBuilder.d(z0);
        sourceSetBuilder.d(A0);
        sourceSetBuilder.d(B0);
        sourceSetBuilder.d(C0);
        sourceSetBuilder.d(D0);
        sourceSetBuilder.d(E0);
        sourceSetBuilder.d(F0);
        sourceSetBuilder.d(G0);
        sourceSetBuilder.d(H0);
        sourceSetBuilder.d(I0);
        J0 = sourceSetBuilder.e();
        PQ parentS = parent.s;
        // K0 wraps parent.s and is shared by L0, R0, X0, c1, networkXt and assemblyBu.
        K0 = PQ.b(new Ol(7, parentS));
        PQ parentUpperF = parent.F;
        L0 = new cn(parentE, J0, K0, parentUpperF, 1);
        // M0 gathers ten inputs, including L0 and therefore the whole source set. It feeds both N0
        // and i1, so anything added to the source set reaches both.
        M0 = new Pn(N, parentF, P, this.h, Q, R, parentUpperO, this.i, L0, this.n);
        N0 = new pv(parentE, M0, H, I, parentUpperO);
        O0 = PQ.b(new Eu(N0, parentUpperO, 1));
        P0 = PQ.b(new Wl(O0, 10));
        // Of the (5, 2) counts, g, m, t, y and P0 go in through d, and v and w through c. Q0
        // combines the set with stateHolder and is read by Z0 and c1.
        S0.N_2 gpSetBuilder = UQ.a(5, 2);
        gpSetBuilder.d(this.g);
        gpSetBuilder.d(this.m);
        gpSetBuilder.d(this.t);
        gpSetBuilder.c(v);
        gpSetBuilder.c(w);
        gpSetBuilder.d(this.y);
        gpSetBuilder.d(P0);
        UQ gpSet = gpSetBuilder.e();
        Q0 = PQ.b(new gp(stateHolder, gpSet, 0));
        fl serverDataParent = this.d;
        RQ serverDataA = serverDataParent.A;
        Gk serverDataE = serverDataParent.e;
        Sk serverDataF = serverDataParent.f;
        // R0 is the first argument given to i1.
        R0 = new Mr(serverDataA, serverDataE, serverDataF, this.n, defaultYl, K0, this.p);
        Cl serverDataU = serverDataParent.U;
        Jk npaSetter = new Jk(1, serverDataU);
        PQ serverDataY = serverDataParent.y;
        Dk inspectorServerDataSetter = new Dk(serverDataY, 1);
        // Named setters dispatched by key
        LinkedHashMap serverDataSetters = Ro.o(2);
        serverDataSetters.put("setAppMeasurementNPA", npaSetter);
        serverDataSetters.put("setInspectorServerData", inspectorServerDataSetter);
        SQ serverDataSetterMap = new SQ(serverDataSetters);
        // The second map has seven entries. contentUrlOptedOutSetting is the only PQ.b result
        // there and the only one passed through hh.j before its put. S0 combines the two-entry map
        // with this seven-entry one.
        Wl cookieSetter = new Wl(O, 0);
        fl setterParent = this.d;
        PQ setterUpperT = setterParent.T;
        Uk renderInBrowserSetter = new Uk(setterUpperT, 1);
        Dk setterUpperO = setterParent.O;
        PQ contentUrlOptedOutSetting = PQ.b(new Ml(0, setterUpperO));
        Ol contentVerticalOptedOutSetting = new Ol(0, setterUpperO);
        Gk setterE = setterParent.e;
        Sl consentConfigSetter = new Sl(setterE, 0);
        PQ setterY = setterParent.y;
        I0.v_2 inspectorGestureSetter = new I0.v_2(setterY, 1);
        Mk testModeSetter = new Mk(setterY, 1);
        LinkedHashMap setters = Ro.o(7);
        setters.put("setCookie", cookieSetter);
        setters.put("setRenderInBrowser", renderInBrowserSetter);
        hh.j(contentUrlOptedOutSetting, "provider");
        setters.put("contentUrlOptedOutSetting", contentUrlOptedOutSetting);
        setters.put("contentVerticalOptedOutSetting", contentVerticalOptedOutSetting);
        setters.put("setAppMeasurementConsentConfig", consentConfigSetter);
        setters.put("setInspectorGesture", inspectorGestureSetter);
        setters.put("setTestMode", testModeSetter);
        SQ setterMap = new SQ(setters);
        S0 = new Il(serverDataSetterMap, setterMap, 0);
        fl loaderParent = this.d;
        PQ loaderUpperV = loaderParent.V;
        PQ loaderL = loaderParent.l;
        PQ loaderUpperF = loaderParent.F;
        PQ loaderH = loaderParent.h;
        // loaderMp is not kept as a field; U0 is its only consumer.
        Mp loaderMp = new Mp(loaderUpperV, loaderL, loaderUpperF, loaderH, 1);
        // T0 is built from the preconditions holder and o. It is read by U0,
        // recursiveRendererBanner, c1 and i1.
        T0 = PQ.b(new Wk(preconditionsHolder, this.o, 2));
        PQ loaderK = loaderParent.k;
        PQ loaderUpperE = loaderParent.E;
        U0 = PQ.b(new lm(componentWrapper, loaderK, loaderMp, T0, loaderUpperE));
        Pk loaderPk = new Pk(2, preconditionsHolder);
        PQ defaultMProvider = PQ.b(Wm.m);
        Sk loaderF = loaderParent.f;
        PQ loaderP = loaderParent.p;
        PQ loaderUpperB = loaderParent.B;
        V0 = PQ.b(new xD(U0, loaderF, Y, loaderP, O, loaderPk, defaultMProvider, loaderK, loaderUpperB));
        // This binding is where this instance enters its own graph. rendererGn, firstPartyZs, Z0,
        // thirdPartyTr and customRenderer all take it.
        RQ selfBinding = RQ.a(this.e);
        PQ rendererO = O;
        Gn rendererGn = new Gn(rendererO, selfBinding, 3);
        Pm rendererPm = new Pm(v0, 5);
        PQ rendererN = N;
        fl rendererParent = this.d;
        PQ rendererUpperP = rendererParent.P;
        W0 = new Xm(rendererN, rendererUpperP, rendererGn, rendererPm);
        Gk rendererE = rendererParent.e;
        PQ rendererG = rendererParent.g;
        xl rendererUpperW = rendererParent.W;
        X0 = PQ.b(new B9(rendererE, rendererG, rendererUpperW, K0));
        // Y0 wraps inTask. inTaskJk is the same object, passed to ls and recursiveRendererBanner.
        Y0 = new Jk(3, inTask);
        PQ rendererUpperB = rendererParent.B;
        Sk rendererF = rendererParent.f;
        Ek rendererUpperC = rendererParent.C;
        PQ rendererUpperG = rendererParent.G;
        Jk inTaskJk = Y0;
        PQ lsProvider = PQ.b(new ls(rendererO, rendererUpperB, X0, rendererF, rendererUpperC, j, inTaskJk, rendererUpperG));
        Dl rendererDl = this.n;
        PQ knProvider = PQ.b(new Kn(rendererO, rendererF, rendererDl, 0));
        PQ rendererI = rendererParent.i;
        // firstPartyZs is shared by Z0 and a1. As a result, the FirstPartyDelayBannerRenderer and
        // FirstPartyRendererBanner entries sit on one zs instance.
        zs firstPartyZs = new zs(selfBinding, rendererO, rendererI, lsProvider, rendererDl, knProvider);
        Z0 = new Ar(selfBinding, firstPartyZs, Q0, rendererG, 1);
        this.a1 = new Um(0, Z0, firstPartyZs, rendererDl);
        Jk rendererJk = new Jk(2, rendererDl);
        Rk rendererRk = new Rk(2, preconditionsHolder);
        Ol starterOl = new Ol(6, starter);
        jp stateJp = new jp(stateHolder, 1);
        Kk serviceKk = new Kk(3, serviceModule);
        PQ inTaskIkProvider = PQ.b(new Ik(2, inTask));
        RQ rendererUpperA = rendererParent.A;
        // This instance is stored under its own name and is also held inside
        // recursiveRendererSwitcher, alongside the same thirdPartyRendererBanner. Two map entries
        // therefore share these objects.
        Qq recursiveRendererBanner = new Qq(rendererUpperA, rendererRk, starterOl, stateJp, serviceKk, inTaskJk, U, inTaskIkProvider, U0, T0);
        PQ thirdPartyI = rendererParent.i;
        tr thirdPartyTr = new tr(rendererO, selfBinding, thirdPartyI);
        PQ thirdPartyUpperP = rendererParent.P;
        PQ thirdPartyUpperX = rendererParent.X;
        Qu thirdPartyRendererBanner = new Qu(rendererN, thirdPartyUpperP, thirdPartyUpperX, thirdPartyTr, 1);
        Vm recursiveRendererSwitcher = new Vm(rendererJk, recursiveRendererBanner, thirdPartyRendererBanner, 0);
        sn starterSn = new sn(6, starter);
        PQ customUpperP = rendererParent.P;
        Zp customRenderer = new Zp(rendererO, selfBinding, rendererN, customUpperP, starterSn, 2);
        // Banner renderers by name
        LinkedHashMap renderers = Ro.o(7);
        // Each of the seven names is stored once. The three field-backed entries, W0, a1 and Z0,
        // pass through hh.j first, and the four local ones are stored directly. b1 takes the
        // resulting SQ.
        Xm rtbRendererBanner = W0;
        hh.j(rtbRendererBanner, "provider");
        renderers.put("RtbRendererBanner", rtbRendererBanner);
        Um firstPartyRendererBanner = this.a1;
        hh.j(firstPartyRendererBanner, "provider");
        renderers.put("FirstPartyRendererBanner", firstPartyRendererBanner);
        renderers.put("RecursiveRendererSwitcher", recursiveRendererSwitcher);
        renderers.put("ThirdPartyRendererBanner", thirdPartyRendererBanner);
        Ar firstPartyDelayBannerRenderer = Z0;
        hh.j(firstPartyDelayBannerRenderer, "provider");
        renderers.put("FirstPartyDelayBannerRenderer", firstPartyDelayBannerRenderer);
        renderers.put("CustomRenderer", customRenderer);
        renderers.put("RecursiveRendererBanner", recursiveRendererBanner);
        SQ rendererMap = new SQ(renderers);
        this.b1 = PQ.b(new Sm(2, rendererMap));
        fl adLoadParent = this.d;
        Gk adLoadE = adLoadParent.e;
        PQ adLoadUpperE = adLoadParent.E;
        PQ adLoadG = adLoadParent.g;
        // c1 joins N, U0, Q0, V0, the renderer map through b1, T0 and K0 with values from the
        // parent. It is passed to i1.
        c1 = new gx(adLoadE, N, U0, Q0, V0, adLoadUpperE, this.b1, adLoadG, T0, K0);
        Uk fmUk = new Uk(X, 3);
        PQ unProvider = PQ.b(new un(this.l, 3));
        // This set has two d entries: fmUk over X, and unProvider over l. d1 is built from it.
        S0.N_2 pairSetBuilder = UQ.a(2, 0);
        pairSetBuilder.d(fmUk);
        pairSetBuilder.d(unProvider);
        UQ pairSet = pairSetBuilder.e();
        this.d1 = PQ.b(new vo(pairSet, 1));
        // Here RQ.b is a static field, distinct from the RQ.b(...) method used for resultHandler
        // and executor. Java allows a field and a method to share a name.
        this.e1 = RQ.b;
        fl networkParent = this.d;
        Gk networkE = networkParent.e;
        El networkEl = new El(networkE, 1);
        Wk networkUpperZ = networkParent.Z;
        // f1 is built from parent.Z. It is shared by networkWn and, in the assembly section, by
        // assemblyQu.
        this.f1 = new Dl(6, networkUpperZ);
        Gk networkEAgain = networkParent.e;
        Pk networkUpperY = networkParent.Y;
        PQ networkA0 = networkParent.a0;
        PQ networkS = networkParent.s;
        // networkWn feeds both g1 and networkRm, which sits inside networkXt.
        Wn networkWn = new Wn(networkEAgain, networkUpperY, this.f1, networkA0, networkS);
        PQ networkSAgain = networkParent.s;
        Sk networkF = networkParent.f;
        this.g1 = new pu(networkEl, networkWn, networkSAgain, networkEAgain, networkF);
        Qm networkQm = new Qm(O, 3);
        Rm networkRm = new Rm(networkQm, networkWn, 2);
        PQ networkG = networkParent.g;
        Xt networkXt = new Xt(networkEAgain, this.n, networkRm, networkG, H, K0);
        // The single Network entry is wrapped in TQ rather than SQ. h1 pairs it with signalLo.
        LinkedHashMap networkMap = Ro.o(1);
        networkMap.put("Network", networkXt);
        TQ networkAdapters = new TQ(networkMap);
        Tk fmTk = new Tk(X, 1);
        PQ flProvider = PQ.b(new Fl(this.l, 5));
        fl signalParent = this.d;
        Gk signalE = signalParent.e;
        Sk signalF = signalParent.f;
        Dk signalUpperO = signalParent.O;
        PQ signalT = signalParent.t;
        PQ signalS = signalParent.s;
        PQ inProvider = PQ.b(new In(signalE, this.n, signalF, signalUpperO, signalT, signalS));
        PQ inWrapper = PQ.b(new Wl(inProvider, 3));
        PQ enProvider = PQ.b(new En(this.q, this.s, 1));
        Pm signalPm = new Pm(this.u, 3);
        Pk statePk = new Pk(3, stateHolder);
        Qm signalQm = new Qm(this.x, 2);
        Gk signalEAgain = signalParent.e;
        PQ signalU = signalParent.u;
        Op signalOp = new Op(signalEAgain, signalU, 3);
        PQ opDlProvider = PQ.b(new Dl(5, signalOp));
        PQ inTaskHkProvider = PQ.b(new Hk(1, inTask));
        // The counts (7, 2) match signalPm and statePk added through c, and the other seven added
        // through d.
        S0.N_2 signalSetBuilder = UQ.a(7, 2);
        signalSetBuilder.d(fmTk);
        signalSetBuilder.d(flProvider);
        signalSetBuilder.d(inWrapper);
        signalSetBuilder.d(enProvider);
        signalSetBuilder.c(signalPm);
        signalSetBuilder.c(statePk);
        signalSetBuilder.d(signalQm);
        signalSetBuilder.d(opDlProvider);
        signalSetBuilder.d(inTaskHkProvider);
        UQ signalSet = signalSetBuilder.e();
        // signalLo is used twice: in h1 here and in assemblyBu below.
        Lo signalLo = new Lo(signalSet, 0);
        this.h1 = new Il(networkAdapters, signalLo, 3);
        fl assemblyParent = this.d;
        Gk assemblyE = assemblyParent.e;
        PQ assemblyG = assemblyParent.g;
        Eu assemblyEu = new Eu(assemblyE, assemblyG, 0);
        Pk assemblyPk = new Pk(6, assemblyEu);
        PQ assemblyN = N;
        Op assemblyOp = new Op(assemblyPk, assemblyN, 4);
        Gk assemblyEAgain = assemblyParent.e;
        Ot assemblyOt = new Ot(assemblyEAgain, assemblyG);
        dl assemblyB0 = assemblyParent.b0;
        el assemblyC0 = assemblyParent.c0;
        Qu assemblyQu = new Qu(assemblyEAgain, assemblyB0, assemblyC0, this.f1, 0);
        Wk assemblyWk = new Wk(assemblyOt, assemblyQu, 5);
        Dl assemblyDl = this.n;
        Sk assemblyF = assemblyParent.f;
        PQ assemblyS = assemblyParent.s;
        Bu assemblyBu = new Bu(signalLo, assemblyWk, assemblyN, assemblyDl, assemblyF, assemblyS, K0, assemblyEAgain);
        // i1 takes thirteen inputs, so it must be built after all of them.
        this.i1 = PQ.b(new Bl(R0, assemblyDl, assemblyN, S0, c1, this.d1, this.e1, this.g1, M0, this.h1, T0, assemblyOp, assemblyBu));
        // The remaining fields are built from stateHolder, serviceModule, preconditionsHolder and
        // the earlier u, x, l, X, q, s and O0. No statement below reads any of these new fields,
        // so their order among themselves is free, as long as each stays after its inputs.
        PQ sharedU = this.u;
        this.j1 = new Tk(sharedU, 3);
        this.k1 = new hp(0);
        PQ sharedX = X;
        this.l1 = new un(sharedX, 1);
        m1 = new Dk(sharedU, 9);
        this.n1 = new Jk(4, stateHolder);
        this.o1 = new Ol(4, preconditionsHolder);
        this.p1 = new I0.v_2(sharedX, 3);
        PQ sharedL = this.l;
        q1 = PQ.b(new Nk(sharedL, 4));
        r1 = new Wl(sharedU, 8);
        this.s1 = new jp(stateHolder, 0);
        this.t1 = new Dk(sharedX, 3);
        this.u1 = PQ.b(new I0.v_2(sharedL, 7));
        this.v1 = new Lk(sharedU, 3);
        w1 = new kp(stateHolder, 0);
        x1 = new Sm(4, stateHolder);
        this.y1 = new yl(4);
        z1 = new Rk(3, stateHolder);
        A1 = PQ.b(new Fl(sharedX, 2));
        B1 = PQ.b(new Dk(sharedL, 8));
        C1 = PQ.b(new Bs(this.q, this.s, 0));
        D1 = PQ.b(new Lk(O0, 4));
        E1 = new Ol(5, stateHolder);
        Qm sharedQm = new Qm(sharedU, 1);
        ip stateIp = new ip(stateHolder, 1);
        // The counts (0, 2) match two c entries; ooSet below uses (0, 1) for its single c entry.
        S0.N_2 boSetBuilder = UQ.a(0, 2);
        boSetBuilder.c(sharedQm);
        boSetBuilder.c(stateIp);
        UQ boSet = boSetBuilder.e();
        F1 = PQ.b(new Bo(boSet, 1));
        G1 = new ip(stateHolder, 0);
        H1 = new lp();
        I1 = new Hk(2, stateHolder);
        J1 = new Jk(5, serviceModule);
        K1 = new Uk(this.u, 5);
        L1 = new Kk(2, stateHolder);
        M1 = new zm(1);
        N1 = new kp(stateHolder, 1);
        O1 = new Ml(3, stateHolder);
        P1 = new Pm(this.x, 4);
        Q1 = new Ml(4, serviceModule);
        sn stateSn = new sn(2, stateHolder);
        S0.N_2 ooSetBuilder = UQ.a(0, 1);
        ooSetBuilder.c(stateSn);
        UQ ooSet = ooSetBuilder.e();
        R1 = PQ.b(new oo(ooSet, 1));
        S1 = new xl(1);
        T1 = new Am(1);
    }

    @Override
    public final jl a(rn component, Mm module) {
        // Builds a new jl on each call. The arguments are the parent graph, then this graph
        // through e, then the caller's two arguments in order.
        ll self = this.e;
        fl parentModule = this.d;
        return new jl(parentModule, self, component, module);
    }

    @Override
    public final R3 b(rn component, H2_2 param) {
        // Follows the same pattern as a and also makes a fresh child on each call, here an R3.
        ll self = this.e;
        fl parentModule = this.d;
        return new R3(parentModule, self, component, param);
    }

    @Override
    public final zn c() {
        // Delegates to i1. The cast throws ClassCastException if i1.c() returns a value that is
        // not a zn.
        return (zn) i1.c();
    }
}
