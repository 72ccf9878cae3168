package app.player;

import cc.k_2;
import cc.l_2;

import g1.t0_2;

import h5.b_2;

import java.util.Map;

import m0.e_2;
import m0.p1_2;
import m0.x1_2;

import pb.h_2;
import pb.i_2;

import y0.a0_2;

import y4.c_2;

/**
 * The player is built on the first getPlayer() call. Any method below, a() included, creates it if
 * it does not exist yet.
 */
public final class VideoPlayerAdapter implements b_2 {

    private final p5.b_2 config;
    private final j5.b_2 surface;
    private final h_2 lazyPlayer;

    private c_2 listenerMux;
    private SurfaceCallback surfaceCallback;

    /**
     * surfaceCallback is registered on the surface right away. a() passes the same instance to
     * surface.h, so the field must not be replaced while registered.
     */
    public VideoPlayerAdapter(p5.b_2 config, j5.b_2 surface) {
        k_2.f(config, "config");
        k_2.f(surface, "surface");
        this.config = config;
        this.surface = surface;
        // Creates the media player on first use
        final class PlayerInitializer extends l_2<k5.c_2> implements bc.a_2<k5.c_2> {
            PlayerInitializer() {
                super(0);
            }

            @Override
            public k5.c_2 c() {
                k5.c_2 player = new k5.c_2(config.c());
                player.y(buildParams(1, 3));
                return player;
            }
        }
        this.lazyPlayer = i_2.a(new PlayerInitializer());
        this.surfaceCallback = new SurfaceCallback();
        surface.f(surfaceCallback);
    }

    private final e_2 buildParams(int count, int orientation) {
        e_2 params = new e_2.e_3().f(count).c(orientation).a();
        k_2.e(params, "build(...)");
        return params;
    }

    private final k5.a_2 getPlayer() {
        return (k5.a_2) lazyPlayer.getValue();
    }

    /**
     * SurfaceCallback.a calls this when the surface goes away, after calling the envelope's a().
     */
    @Override
    public void a() {
        getPlayer().a();
        surface.h(surfaceCallback);
    }

    @Override
    public void b(z4.b_2 item) {
        // A null item is passed to the player as null.
        getPlayer().o(item != null ? item.b() : null);
        c_2 listener = listenerMux;
        if (listener != null) {
            listener.P0(false);
        }
    }

    @Override
    public void c() {
        getPlayer().c();
    }

    @Override
    public void d(float volume) {
        getPlayer().d(volume);
    }

    @Override
    public void e(long position) {
        getPlayer().e(position);
    }

    @Override
    public p1_2 f() {
        return getPlayer().f();
    }

    @Override
    public long g() {
        return getPlayer().g();
    }

    @Override
    public long getDuration() {
        return getPlayer().getDuration();
    }

    @Override
    public void h(boolean save) {
        // Playback always stops. listenerMux.E0 receives the surface only when save is true.
        getPlayer().stop();
        if (save) {
            c_2 listener = listenerMux;
            if (listener != null) {
                listener.E0(surface);
            }
        }
    }

    @Override
    public float i() {
        return getPlayer().i();
    }

    @Override
    public float j() {
        return getPlayer().j();
    }

    @Override
    public int k() {
        return getPlayer().k();
    }

    /**
     * When the player's l() returns false, listenerMux is left alone. Otherwise it gets P0(false)
     * and then O0(false).
     */
    @Override
    public boolean l() {
        if (!getPlayer().l()) return false;
        c_2 listener = listenerMux;
        if (listener != null) {
            listener.P0(false);
        }
        listener = listenerMux;
        if (listener != null) {
            listener.O0(false);
        }
        return true;
    }

    @Override
    public float m() {
        return getPlayer().m();
    }

    /**
     * Not forwarded to the player, so the repeat mode has no effect.
     */
    @Override
    public void n(int repeatMode) {}

    @Override
    public void o(x1_2 parameters) {
        k_2.f(parameters, "parameters");
    }

    /**
     * The field is set before the player receives the listener, so methods here can reach it once
     * q() runs.
     */
    @Override
    public void p(c_2 listenerMux) {
        k_2.f(listenerMux, "listenerMux");
        this.listenerMux = listenerMux;
        getPlayer().q(listenerMux);
    }

    @Override
    public void q(a0_2 videoOutput) {}

    /**
     * Always null; callers must handle a null result.
     */
    @Override
    public s5.a_2 r() {
        return null;
    }

    @Override
    public boolean s() {
        return getPlayer().n();
    }

    @Override
    public void start() {
        getPlayer().start();
        c_2 listener = listenerMux;
        if (listener != null) {
            listener.O0(false);
        }
    }

    /**
     * Always null; callers must handle a null result.
     */
    @Override
    public Map<b5.b_2, t0_2> t() {
        return null;
    }

    @Override
    public void u(a5.a_2 textOutput) {}

    private final class SurfaceCallback implements j5.b_2.a_2 {
        // Surface is ready: attach it and resume if playback was requested
        @Override
        public void c(j5.b_2 envelope) {
            k_2.f(envelope, "envelope");
            getPlayer().p(envelope.getSurface());
            if (getPlayer().h()) {
                getPlayer().start();
            }
        }

        // Surface got a usable size: start playback
        @Override
        public void b(j5.b_2 envelope, int width, int height) {
            k_2.f(envelope, "envelope");
            // A zero-sized surface is ignored. start() also calls O0(false) on listenerMux.
            if (width > 0 && height > 0) {
                start();
            }
        }

        // Surface is gone: release the player
        @Override
        public void a(j5.b_2 envelope) {
            k_2.f(envelope, "envelope");
            envelope.a();
            VideoPlayerAdapter.this.a();
        }
    }

}
