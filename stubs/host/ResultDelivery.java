// Stand-in for a renamed library result-delivery internal; compile-only, reached only from library branches.
package host;

public class ResultDelivery implements Runnable {
    public ResultDelivery(PendingResult result, ResultHost host) {
    }

    @Override
    public void run() {
    }
}
