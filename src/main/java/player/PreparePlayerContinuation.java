package player;

import A4.q_2;

import C4.A_2;
import C4.C_2;
import C4.V_2;

import D2.g_2;

import I2.N_2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import X2.F_2;

import android.net.Uri;

import com.google.android.gms.internal.measurement.Y1;

import f2.D_2;
import f2.E0_2;
import f2.E_2;
import f2.G_2;
import f2.P;
import f2.S_2;
import f2.T_2;
import f2.U_2;
import f2.W_2;
import f2.Z_2;
import f2.b0_2;
import f2.k0_2;
import f2.p0_2;
import f2.z0_2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.coroutines.Continuation;

public final class PreparePlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final VideoPlayerFragment fragment;
  
  public PreparePlayerContinuation(VideoPlayerFragment videoPlayerFragment, Continuation completion) {
    super(2, completion);
    fragment = videoPlayerFragment;
  }
  
  @Override
  public Continuation create(Object value, Continuation completion) {
      return new PreparePlayerContinuation(fragment, completion);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    PreparePlayerContinuation continuation = (PreparePlayerContinuation) create(coroutineScope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    continuation.invokeSuspend(unit);
    return unit;
  }

  @Override
  public Object invokeSuspend(Object p) {
    com.google.gson.internal.sql.a_2.x(p);
    VideoPlayerFragment videoPlayerFragment =
        ((PreparePlayerContinuation) this).fragment;
    g_2 cloudSyncState = new g_2(25);
    l2.i cloudSyncUseCase = new l2.i();
    q_2 mediaSourceFactory = new q_2(2, cloudSyncUseCase);
    Object decryptionKey = new Object();
    U4.c_2 eventDispatcher = new U4.c_2(1);
    VideoPlayerFragmentArgs videoPlayerFragmentArgs =
        (VideoPlayerFragmentArgs) videoPlayerFragment.viewModel.getValue();
    Uri parse = Uri.parse("file://" + videoPlayerFragmentArgs.videoMedia.getLocalPath());

    // Build the media item for the local file.
    Z_2 buildUpon = Z_2.B;
    P clippingBuilder = new P();
    Y1 drmConfigurationBuilder = new Y1();
    drmConfigurationBuilder.f = V_2.B;
    A_2 immutableList = C_2.w;
    C4.P emptyImmutableList = C4.P.z;
    drmConfigurationBuilder.g = emptyImmutableList;
    List emptyList = Collections.emptyList();
    W_2 requestMetadata = W_2.x;
    X2.a_2.j(drmConfigurationBuilder.a == null || (UUID) drmConfigurationBuilder.e != null);
    f2.V_2 localConfiguration = null;
    if (parse != null) {
      localConfiguration = new f2.V_2(parse, null,
          (UUID) drmConfigurationBuilder.e != null ? new T_2(drmConfigurationBuilder) : null, null, emptyList, null,
          emptyImmutableList);
    }
    S_2 clippingConfiguration = new S_2(clippingBuilder);
    U_2 liveConfiguration = new U_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
        -3.4028235E38f, -3.4028235E38f);
    b0_2 mediaMetadata = b0_2.d0;
    Z_2 mediaItem = new Z_2("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata,
        requestMetadata);
    T_2 extractDrmSessionManager = localConfiguration.x;
    k2.q_2 defaultDrmSessionManager;
    if (extractDrmSessionManager != null && F_2.a >= 18) {
      synchronized (decryptionKey) {
        k2.g_2 drmSessionManager;
        if (!extractDrmSessionManager.equals(null)) {
          drmSessionManager = a1.A_2.g(extractDrmSessionManager);
        } else {
          drmSessionManager = null;
        }
        drmSessionManager.getClass();
        defaultDrmSessionManager = drmSessionManager;
      }
    } else {
      defaultDrmSessionManager = k2.q_2.s;
    }
    I2.F_2 progressiveMediaSource =
            new I2.F_2(
                mediaItem, cloudSyncState, mediaSourceFactory, defaultDrmSessionManager, eventDispatcher);

    // Pause the player and replace its media sources with the new one.
    E0_2 exoPlayer = videoPlayerFragment.player;
    if (exoPlayer != null) {
      exoPlayer.h(false);
    }
    E0_2 exoPlayer2 = videoPlayerFragment.player;
    if (exoPlayer2 != null) {
      exoPlayer2.g0();
      E_2 exoPlayerImpl = exoPlayer2.w;
      exoPlayerImpl.y0();
      List mediaSources = Collections.singletonList(progressiveMediaSource);
      exoPlayerImpl.y0();
      exoPlayerImpl.y0();
      exoPlayerImpl.l0(exoPlayerImpl.A0);
      exoPlayerImpl.S();
      exoPlayerImpl.a0++;
      ArrayList mediaSourceHolders = exoPlayerImpl.J;
      if (!mediaSourceHolders.isEmpty()) {
        int size = mediaSourceHolders.size();
        int removeIndex = size - 1;
        while (true) {
          if (removeIndex < 0) {
            break;
          }
          mediaSourceHolders.remove(removeIndex);
          removeIndex--;
        }
        // Drop the removed entries from the shuffle order and shift the remaining ones.
        N_2 shuffleOrder = exoPlayerImpl.f0;
        int[] shuffled = shuffleOrder.b;
        int[] newShuffled = new int[shuffled.length - size];
        int removedCount = 0;
        for (int index = 0; index < shuffled.length; index++) {
          int value = shuffled[index];
          boolean kept = value < 0 || value >= size;
          if (kept) {
            newShuffled[index - removedCount] = value >= 0 ? value - size : value;
          } else {
            removedCount++;
          }
        }
        exoPlayerImpl.f0 =
            new N_2(newShuffled, new Random(shuffleOrder.a.nextLong()));
      }
      ArrayList holders = new ArrayList();
      int position = 0;
      while (position < mediaSources.size()) {
        I2.a_2 mediaSource = (I2.a_2) mediaSources.get(position);
        boolean shuffleModeEnabled = exoPlayerImpl.K;
        k0_2 mediaSourceHolder = new k0_2(mediaSource, shuffleModeEnabled);
        holders.add(mediaSourceHolder);
        mediaSourceHolders.add(
            position, new D_2(mediaSourceHolder.b, mediaSourceHolder.a.o));
        position++;
      }
      exoPlayerImpl.f0 = exoPlayerImpl.f0.a(holders.size());
      z0_2 timeline = new z0_2(mediaSourceHolders, exoPlayerImpl.f0);
      boolean timelineEmpty = timeline.q();
      int windowCount = timeline.y;
      if (!timelineEmpty && -1 >= windowCount) {
        throw new R3.b_2();
      }
      int firstWindowIndex = timeline.a(exoPlayerImpl.Z);
      p0_2 playbackInfo2 = exoPlayerImpl.n0(exoPlayerImpl.A0, timeline,
          exoPlayerImpl.o0(timeline, firstWindowIndex, -9223372036854775807L));
      int playbackState = playbackInfo2.e;
      p0_2 copyWithPlaybackState = playbackInfo2.g(firstWindowIndex != -1 && playbackState != 1
          ? !timeline.q() && firstWindowIndex < windowCount ? 2 : 4
          : playbackState);
      long messageMs = F_2.B(-9223372036854775807L);
      N_2 shuffleOrder2 = exoPlayerImpl.f0;
      exoPlayerImpl.F.C.a(17, new G_2(holders, shuffleOrder2, firstWindowIndex, messageMs)).b();

      exoPlayerImpl.w0(
              copyWithPlaybackState,
              0,
              1,
              !exoPlayerImpl.A0.b.a.equals(copyWithPlaybackState.b.a)
                  && !exoPlayerImpl.A0.a.q(),
              4,
              exoPlayerImpl.k0(copyWithPlaybackState),
              -1,
              false);
    }
    E0_2 exoPlayer3 = videoPlayerFragment.player;
    if (exoPlayer3 != null) {
      exoPlayer3.e();
    }
    E0_2 exoPlayer4 = videoPlayerFragment.player;
    if (exoPlayer4 != null) {
      exoPlayer4.T(new PlayerEventListener(videoPlayerFragment));
    }
    return Unit.INSTANCE;
  }
}
