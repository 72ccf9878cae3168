package app.player2;

import listener.VideoListener;

import cc.k_2;

import java.util.List;

import m0.a1_2;
import m0.a2_2;
import m0.c1_2;
import m0.e0_2;
import m0.f2_2;
import m0.p0_2;
import m0.p1_2;
import m0.q0_2;
import m0.s_2;
import m0.x0_2;
import m0.z0_2;
import listener.AudioAttributesListener;
import listener.MetadataOutput;

/**
 * Forwards metadata and video-size events to the listeners set through the setters; every other
 * callback is passed to c1_2 along with this forwarder.
 */
public final class PlayerEventForwarder implements a1_2.d_2 {
    /**
     * Both listeners start null and may stay null; events arriving then are dropped, not queued.
     */
    private MetadataOutput metadataOutput;
    private VideoListener videoListener;
    /**
     * Passing null stops metadata forwarding.
     */
    public final void setMetadataOutput(MetadataOutput output) {
        this.metadataOutput = output;
    }

    public final void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    @Override public void A0(int value) { c1_2.w(this, value); }
    @Override public void B(int value) { c1_2.p(this, value); }
    @Override public void C(boolean value) { c1_2.i(this, value); }
    @Override public void D(int value) { c1_2.t(this, value); }
    @Override public void F(a1_2.b_2 value) { c1_2.a(this, value); }
    @Override public void G(p1_2 value, int reason) { c1_2.z(this, value, reason); }

    @Override public void H(x0_2 error) { c1_2.q(this, error); }
    @Override public void I(boolean value) { c1_2.g(this, value); }

    public final void onAudioAttributes(AudioAttributesListener listener) {}

    @Override public void M(float value) { c1_2.C(this, value); }

    @Override public void P(int value) { c1_2.o(this, value); }

    @Override public void W(int value, boolean flag) { c1_2.e(this, value, flag); }

    @Override public void X(boolean flag, int value) { c1_2.s(this, flag, value); }

    @Override public void Y(e0_2 mediaItem, int reason) { c1_2.j(this, mediaItem, reason); }

    @Override public void Z(a1_2.e_2 oldPos, a1_2.e_2 newPos, int reason) { c1_2.u(this, oldPos, newPos, reason); }

    @Override public void a0() { c1_2.v(this); }

    @Override public void c(q0_2 meta) {
        k_2.f(meta, "metadata");
        // Read once into a local so a setter call on another thread between the check and the call
        // cannot make it null.
        MetadataOutput out = this.metadataOutput;
        if (out != null) {
            out.c(meta);
        }
    }

    @Override public void d(boolean value) { c1_2.x(this, value); }

    @Override public void d0(a2_2 value) { c1_2.A(this, value); }

    @Override public void f0(p0_2 value) { c1_2.k(this, value); }

    @Override public void g(f2_2 videoSize) {
        k_2.f(videoSize, "videoSize");
        // Same single read as for metadata.
        VideoListener l = this.videoListener;
        if (l != null) {
            l.g(videoSize);
        }
    }

    @Override
    public void i(o0.d_2 textCues) {
        k_2.f(textCues, "cueGroup");
    }

    @Override public void i0(a1_2 player, a1_2.c_2 events) { c1_2.f(this, player, events); }

    @Override public void l0(int w, int h) { c1_2.y(this, w, h); }

    @Override public void m(z0_2 playbackState) { c1_2.n(this, playbackState); }

    @Override public void n0(s_2 pb) { c1_2.d(this, pb); }

    @Override public void p0(boolean value) { c1_2.h(this, value); }

    @Override public void s(List<o0.b_2> cues) {
        k_2.f(cues, "cues");
        // The list is wrapped in a cue group with 0L as its second value, so both cue callbacks
        // end in i.
        this.i(new o0.d_2(cues, 0L));
    }

    @Override public void h0(boolean flag, int value) { c1_2.m(this, flag, value); }

    @Override
    public void J(x0_2 error) {
        c1_2.r(this, error);
    }
}
