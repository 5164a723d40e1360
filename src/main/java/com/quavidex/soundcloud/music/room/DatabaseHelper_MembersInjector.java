/*
 * Applies DatabaseHelper's only injected member, the @Inject getMusicInfoDatabase method, by
 * calling it and returning its result; injectMembers makes the same call and discards the value.
 */
package com.quavidex.soundcloud.music.room;

import dagger.MembersInjector;

public final class DatabaseHelper_MembersInjector implements MembersInjector<DatabaseHelper> {
  public DatabaseHelper_MembersInjector() {
  }

  public static MembersInjector<DatabaseHelper> create(
      ) {
    return new DatabaseHelper_MembersInjector();
  }

  @Override
  public void injectMembers(DatabaseHelper instance) {
    injectGetMusicInfoDatabase(instance);
  }

  public static MusicInfoDatabase injectGetMusicInfoDatabase(DatabaseHelper instance) {
    return instance.getMusicInfoDatabase();
  }
}
