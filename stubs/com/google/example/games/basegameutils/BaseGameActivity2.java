package com.google.example.games.basegameutils;

/** Stand-in for the BaseGameUtils base activity that SplashActivity extends: the same as BaseGameActivity. */
public abstract class BaseGameActivity2 extends BaseGameActivity {
}
