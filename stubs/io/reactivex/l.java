// RxJava 2's Observable under its obfuscated name: just, flatMap, map, subscribeOn, observeOn and
// subscribe are Observable's own.
package io.reactivex;

public abstract class l<T> extends Observable<T> {
}
