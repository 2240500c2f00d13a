package com.mivotor.location.tracker.data.requests

import json.JsonName

data class StopSosRequest(
    @JsonName(name = "last_time") var date: String,
    @JsonName(name = "identifier") var identifier: String
)
