package app.team.detail;

import kotlin.Metadata;

@Metadata
public final class TeamStub {
}
