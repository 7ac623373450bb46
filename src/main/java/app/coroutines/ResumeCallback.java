package app.coroutines;

import kotlin.coroutines.Continuation;

/** Continuation reprise à la fin d'un appel suspendu (la completion des continuations écrites à la main). */
public interface ResumeCallback extends Continuation<Object> {
}
