/* Stand-in for the objava3 framework (see README): receives the events it subscribed to. */
package daltevex.objava3;

public interface EventSubscriber
{
    void receiveEvent(Object evt);
}
