// RxJava 2's Observable under its obfuscated name; its calls are Observable's own.
package io.reactivex;

public abstract class l<T> extends Observable<T> {
}
