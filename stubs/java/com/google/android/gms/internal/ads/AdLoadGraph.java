// Stand-ins for the Google Mobile Ads internals that ll, Il, II and lI name: the classes of its
// Dagger ad-load graph, its Guava future helpers and its logging hooks. Plain compile stand-ins:
// bodies are empty or return defaults.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import sun.misc.Unsafe;

interface WQ {
}

interface QQ extends WQ {
    Object c();
}

abstract class Tm {
    abstract jl a(rn component, Mm module);

    abstract R3 b(rn component, H2_2 param);

    abstract zn c();
}

class PQ implements QQ {
    static PQ b(Object provider) {
        return null;
    }

    public Object c() {
        return null;
    }
}

class RQ {
    static RQ b;

    static RQ b(Object instance) {
        return null;
    }

    static RQ a(Object instance) {
        return null;
    }
}

class SQ implements QQ {
    static int b;

    SQ(LinkedHashMap map) {
    }

    public Map c() {
        return null;
    }
}

class TQ implements QQ {
    Map a;

    TQ(LinkedHashMap map) {
    }

    public Object c() {
        return null;
    }
}

class Lo implements QQ {
    UQ b;

    Lo(Object... args) {
    }

    public Object c() {
        return null;
    }
}

class Ml {
    Object b;

    Ml(Object... args) {
    }

    JB a() {
        return null;
    }
}

class r9 {
    Object c;
}

class Ro {
    static Object h;

    static LinkedHashMap o(int size) {
        return new LinkedHashMap(size);
    }
}

class hh {
    static void j(Object value, String name) {
    }

    static void n(Object value) {
    }
}

class Wm {
    static Ek d;
    static Object j;
    static Object m;
}

class q_2 {
    static Object l;
    static Object m;
}

class j2_2 {
    static yl f;
    static Object i;
}

class l9 {
    static Object u;
}

class l_2 {
    static Object m;
}

class k9 {
    static Object j;
}

enum QC {
    SIGNALS, RENDERER
}

class fl {
    RQ A;
    PQ B;
    Ek C;
    PQ E;
    PQ F;
    PQ G;
    PQ K;
    PQ L;
    Uk M;
    PQ N;
    Dk O;
    PQ P;
    PQ Q;
    PQ R;
    PQ S;
    PQ T;
    Cl U;
    PQ V;
    xl W;
    PQ X;
    Pk Y;
    Wk Z;
    PQ a0;
    dl b0;
    el c0;
    Gk e;
    Sk f;
    PQ g;
    PQ h;
    PQ i;
    PQ j;
    PQ k;
    PQ l;
    PQ m;
    PQ o;
    PQ p;
    PQ q;
    PQ r;
    PQ s;
    PQ t;
    PQ u;
    PQ v;
    Kk x;
    PQ y;
}

class Dj {
    static int y;
}

class Oi {
    void b(String event, HashMap params) {
    }
}

class eJ {
    Throwable a() {
        return null;
    }
}

class Nn {
    Object d;

    Nn(String name) {
    }
}

class n_2 {
    n_2 e;
    Object d;
}

class kI {
    static boolean a(Unsafe unsafe, jI target, long offset, Object expected, Object update) {
        return false;
    }
}

class C7 {
    boolean isCancelled() {
        return false;
    }
}

class Cl {
}

class Ek {
}

class Em {
}

class H2_2 {
}

class J7 {
}

class JB {
}

class Jx {
}

class Mm {
}

class Sk {
}

class Tn {
}

class VC {
}

class dl {
}

class el {
}

class fn {
}

class fp {
}

class gB {
}

class jI {
}

class mi {
}

class rn {
}

class tB {
}

class zn {
}

class Am {
    Am(Object... args) {
    }
}

class Ap {
    Ap(Object... args) {
    }
}

class Ar {
    Ar(Object... args) {
    }
}

class Av {
    Av(Object... args) {
    }
}

class B9 {
    B9(Object... args) {
    }
}

class Bl {
    Bl(Object... args) {
    }
}

class Bm {
    Bm(Object... args) {
    }
}

class Bo {
    Bo(Object... args) {
    }
}

class Bq {
    Bq(Object... args) {
    }
}

class Bs {
    Bs(Object... args) {
    }
}

class Bu {
    Bu(Object... args) {
    }
}

class Dk {
    Dk(Object... args) {
    }
}

class Dl {
    Dl(Object... args) {
    }
}

class Dn {
    Dn(Object... args) {
    }
}

class El {
    El(Object... args) {
    }
}

class En {
    En(Object... args) {
    }
}

class Eu {
    Eu(Object... args) {
    }
}

class Ey {
    Ey(Object... args) {
    }
}

class Fl {
    Fl(Object... args) {
    }
}

class Fm {
    Fm(Object... args) {
    }
}

class Fn {
    Fn(Object... args) {
    }
}

class Gk {
    Gk(Object... args) {
    }
}

class Gl {
    Gl(Object... args) {
    }
}

class Gn {
    Gn(Object... args) {
    }
}

class Hk {
    Hk(Object... args) {
    }
}

class Ik {
    Ik(Object... args) {
    }
}

class In {
    In(Object... args) {
    }
}

class Is {
    Is(Object... args) {
    }
}

class Jk {
    Jk(Object... args) {
    }
}

class Jo {
    Jo(Object... args) {
    }
}

class Kk {
    Kk(Object... args) {
    }
}

class Kn {
    Kn(Object... args) {
    }
}

class Lk {
    Lk(Object... args) {
    }
}

class Lw {
    Lw(Object... args) {
    }
}

class Mk {
    Mk(Object... args) {
    }
}

class Mp {
    Mp(Object... args) {
    }
}

class Mr {
    Mr(Object... args) {
    }
}

class Nk {
    Nk(Object... args) {
    }
}

class Nm {
    Nm(Object... args) {
    }
}

class Ok {
    Ok(Object... args) {
    }
}

class Ol {
    Ol(Object... args) {
    }
}

class Op {
    Op(Object... args) {
    }
}

class Os {
    Os(Object... args) {
    }
}

class Ot {
    Ot(Object... args) {
    }
}

class Pk {
    Pk(Object... args) {
    }
}

class Pm {
    Pm(Object... args) {
    }
}

class Pn {
    Pn(Object... args) {
    }
}

class Qk {
    Qk(Object... args) {
    }
}

class Qm {
    Qm(Object... args) {
    }
}

class Qq {
    Qq(Object... args) {
    }
}

class Qu {
    Qu(Object... args) {
    }
}

class R3 {
    R3(Object... args) {
    }
}

class Rk {
    Rk(Object... args) {
    }
}

class Rm {
    Rm(Object... args) {
    }
}

class Sl {
    Sl(Object... args) {
    }
}

class Sm {
    Sm(Object... args) {
    }
}

class Tk {
    Tk(Object... args) {
    }
}

class Tw {
    Tw(Object... args) {
    }
}

class Uk {
    Uk(Object... args) {
    }
}

class Um {
    Um(Object... args) {
    }
}

class Vm {
    Vm(Object... args) {
    }
}

class Vz {
    Vz(Object... args) {
    }
}

class Wk {
    Wk(Object... args) {
    }
}

class Wl {
    Wl(Object... args) {
    }
}

class Wn {
    Wn(Object... args) {
    }
}

class Xm {
    Xm(Object... args) {
    }
}

class Xt {
    Xt(Object... args) {
    }
}

class Zp {
    Zp(Object... args) {
    }
}

class Zr {
    Zr(Object... args) {
    }
}

class aq {
    aq(Object... args) {
    }
}

class bh {
    bh(Object... args) {
    }
}

class cn {
    cn(Object... args) {
    }
}

class cv {
    cv(Object... args) {
    }
}

class ev {
    ev(Object... args) {
    }
}

class gp {
    gp(Object... args) {
    }
}

class gx {
    gx(Object... args) {
    }
}

class hp {
    hp(Object... args) {
    }
}

class hq {
    hq(Object... args) {
    }
}

class hu {
    hu(Object... args) {
    }
}

class im {
    im(Object... args) {
    }
}

class ip {
    ip(Object... args) {
    }
}

class jl {
    jl(Object... args) {
    }
}

class jp {
    jp(Object... args) {
    }
}

class kp {
    kp(Object... args) {
    }
}

class lm {
    lm(Object... args) {
    }
}

class lp {
    lp(Object... args) {
    }
}

class ls {
    ls(Object... args) {
    }
}

class mm {
    mm(Object... args) {
    }
}

class oo {
    oo(Object... args) {
    }
}

class pm {
    pm(Object... args) {
    }
}

class pu {
    pu(Object... args) {
    }
}

class pv {
    pv(Object... args) {
    }
}

class qo {
    qo(Object... args) {
    }
}

class rm {
    rm(Object... args) {
    }
}

class sn {
    sn(Object... args) {
    }
}

class sz {
    sz(Object... args) {
    }
}

class tq {
    tq(Object... args) {
    }
}

class tr {
    tr(Object... args) {
    }
}

class ts {
    ts(Object... args) {
    }
}

class un {
    un(Object... args) {
    }
}

class vo {
    vo(Object... args) {
    }
}

class xD {
    xD(Object... args) {
    }
}

class xl {
    xl(Object... args) {
    }
}

class xs {
    xs(Object... args) {
    }
}

class yl {
    yl(Object... args) {
    }
}

class yt {
    yt(Object... args) {
    }
}

class zm {
    zm(Object... args) {
    }
}

class zs {
    zs(Object... args) {
    }
}
