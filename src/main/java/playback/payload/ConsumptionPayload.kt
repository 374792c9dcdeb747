package playback.payload

/** Body of one consumption event; each event type has its own payload. */
abstract class ConsumptionPayload
