// Stand-in for the app's backend: a refused request, answered with code 0 and this message.
package cn.evbetro.stubserver;

class Refusal extends RuntimeException {
    Refusal(String msg) {
        super(msg);
    }
}
